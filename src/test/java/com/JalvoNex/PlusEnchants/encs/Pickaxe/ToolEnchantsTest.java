/*
 * Exercises the pickaxe and tool enchantments by building blocks in the shared world, breaking
 * them as a new player holding an enchanted tool, and reading back block types, dropped Item
 * entities, inventory slots, potion effects, souls and tool state. The builders (holding, block,
 * tunnelEnd) set up the scene, and the readers (takeDrops, count, storage, air) measure what a
 * break changed. takeDrops removes the drops it reports, so a spot's drops are read once per
 * break. Tests place their blocks at different x positions, or at z 0 outside the z 9..16 boxes,
 * so one test's leftovers do not sit inside another's box.
 */
package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Fixture;
import com.JalvoNex.PlusEnchants.encs.Souls;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The pickaxe and tool enchantments, through blocks broken on the stand-in server (x 7000-7200). */
class ToolEnchantsTest {

    /**
     * Each call makes a new player through Fixture, so a test does not inherit another test's
     * souls, effects or inventory. The tool goes into the main hand, where the enchantment
     * handlers look for it.
     */
    private static Player holding(ItemStack tool) {
        Player player = Fixture.player();
        player.getInventory().setItemInMainHand(tool);
        return player;
    }

    /**
     * Sets the type in the shared world and returns the block, so a caller can place a block and
     * keep a reference in one step. tunnelEnd also uses it to reset its box to stone.
     */
    private static Block block(int x, int y, int z, Material type) {
        Block block = Fixture.world.getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    /** The stacks of the Item entities lying at the block's location, taken out of the world. */
    private static List<ItemStack> takeDrops(Block block) {
        List<ItemStack> drops = new ArrayList<>();
        for (org.bukkit.entity.Entity entity : Fixture.world.getEntities()) {
            // Location.equals compares world, coordinates and facing, so only items at exactly the
            // block's location count. The detonate tests rely on the drop of every broken block
            // being placed at the mined block's location.
            if (entity instanceof Item && entity.getLocation().equals(block.getLocation())) {
                drops.add(((Item) entity).getItemStack());
                // Removing the entity means a later read of the same spot sees only newer drops,
                // so repeated breaks at one spot (the transfuse loops) are counted one break at a
                // time.
                Fixture.world.removeEntity(entity);
            }
        }
        return drops;
    }

    private static int count(List<ItemStack> stacks, Material type) {
        // Adds the amounts of matching stacks and skips nulls, so the empty slots from storage do
        // no harm. For example, stacks of 5 and 4 cobblestone plus a stack of dirt count as 9 for
        // COBBLESTONE.
        return stacks.stream().filter(s -> s != null && s.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    private static List<ItemStack> storage(Player player) {
        List<ItemStack> items = new ArrayList<>();
        // Reads slots 1 through 35 and leaves out slot 0, which is the main hand while the held
        // slot is 0. That way the tool itself is not counted, and an untouched player reads as 35
        // nulls.
        for (int slot = 1; slot < 36; slot++) {
            items.add(player.getInventory().getItem(slot));
        }
        return items;
    }

    /**
     * A solid stone box x0..x0+6, y 60..66, z 9..16, with a 1x1 tunnel at y 63 ending at the mined
     * block: from z 9 to x0+3,63,10, or along x from x0+2 to x0+3,63,12.
     */
    private static Block tunnelEnd(int x0, boolean alongX) {
        // All 7 x 7 x 8 = 392 blocks are set to stone. This also erases whatever an earlier break
        // left, so a test can call tunnelEnd again on the same x0.
        for (int x = x0; x <= x0 + 6; x++)
            for (int y = 60; y <= 66; y++)
                for (int z = 9; z <= 16; z++)
                    block(x, y, z, Material.STONE);
        // For the z tunnel the air sits at x0+3,63,9 on the box's outer face, directly in front of
        // the returned block at z 10. For the x tunnel it sits at x0+2,63,12, beside the returned
        // block at x0+3.
        block(alongX ? x0 + 2 : x0 + 3, 63, alongX ? 12 : 9, Material.AIR);
        return Fixture.world.getBlockAt(x0 + 3, 63, alongX ? 12 : 10);
    }

    private static int air(int x0) {
        int air = 0;
        for (int x = x0; x <= x0 + 6; x++)
            for (int y = 60; y <= 66; y++)
                for (int z = 9; z <= 16; z++)
                    air += Fixture.world.getBlockAt(x, y, z).getType() == Material.AIR ? 1 : 0;
        // Counts air in the same box that tunnelEnd builds and subtracts the one tunnel block,
        // which gives the number of blocks a break removed. A level-one detonate that clears its
        // 3x3 face leaves 10 air, so this returns 9; a cancelled break returns 0.
        return air - 1;
    }

    @Test
    void aBreakWithoutTheEnchantmentsChangesNothing() {
        ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
        // Durability 50 lets the last checks show that a plain tool is neither repaired to 0 nor
        // flagged unbreakable, as Unbreakable would do.
        pick.setDurability((short) 50);
        Player player = holding(pick);
        Block ore = block(7000, 64, 0, Material.IRON_ORE);
        // The stone neighbour must stay stone, which shows that no area breaking happens without
        // Detonate.
        block(7001, 64, 0, Material.STONE);
        Fixture.server.breakBlock(player, ore);
        assertEquals(Material.AIR, ore.getType());
        assertEquals(Material.STONE, Fixture.world.getBlockAt(7001, 64, 0).getType());
        List<ItemStack> drops = takeDrops(ore);
        // Exactly one drop, and it is still iron ore: nothing smelted or replaced the block's own
        // drop.
        assertEquals(1, drops.size());
        assertEquals(1, count(drops, Material.IRON_ORE));
        assertTrue(storage(player).stream().allMatch(s -> s == null));
        assertTrue(player.getActivePotionEffects().isEmpty());
        assertEquals(0, Souls.getValue(player));
        assertEquals(50, player.getInventory().getItemInMainHand().getDurability());
        assertFalse(player.getInventory().getItemInMainHand().getItemMeta().isUnbreakable());
        // The exp check fires the event directly rather than breaking the block, so the 10 set
        // here is the value MoreExp would otherwise raise (it becomes 15 at MoreExp IV).
        BlockBreakEvent event = new BlockBreakEvent(block(7002, 64, 0, Material.COAL_ORE), player);
        event.setExpToDrop(10);
        assertEquals(10, Fixture.fire(event).getExpToDrop());
    }

    @Test
    void detonateLevelOneBreaksTheThreeByThreeFaceAndTelepathyTakesTheDrops() {
        Block mined = tunnelEnd(7010, false);
        // Mining from the z tunnel, the level-one face is the 3x3 square at x 7012..7014, y 62..64
        // in the plane z 10, centred on the mined block 7013,63,10.
        Fixture.server.breakBlock(holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1)), mined);
        for (int x = 7012; x <= 7014; x++)
            for (int y = 62; y <= 64; y++)
                assertEquals(Material.AIR, Fixture.world.getBlockAt(x, y, 10).getType(), x + "," + y);
        // Exactly 9 shows that nothing behind or beside the face was taken. All 9 cobblestone
        // drops lie at the mined block's location, not at each broken block.
        assertEquals(9, air(7010));
        assertEquals(9, count(takeDrops(mined), Material.COBBLESTONE));

        mined = tunnelEnd(7020, false);
        ItemStack pick = Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1);
        pick.addUnsafeEnchantment(CustomEnchantments.Telepathy, 1);
        Player player = holding(pick);
        Fixture.server.breakBlock(player, mined);
        assertEquals(9, air(7020));
        // With Telepathy the same nine drops go into storage and none reach the ground.
        assertTrue(takeDrops(mined).isEmpty());
        assertEquals(9, count(storage(player), Material.COBBLESTONE));

        // From the x tunnel the face turns into the plane x 7063, spanning z 11..13, so the face
        // always lies across the direction of the tunnel.
        mined = tunnelEnd(7060, true);
        Fixture.server.breakBlock(holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1)), mined);
        for (int z = 11; z <= 13; z++)
            for (int y = 62; y <= 64; y++)
                assertEquals(Material.AIR, Fixture.world.getBlockAt(7063, y, z).getType(), y + "," + z);
        assertEquals(9, air(7060));
    }

    @Test
    void detonateLevelsTwoAndThreeBreakDeeperIntoTheWall() {
        for (int level = 2; level <= 3; level++) {
            // Level 2 uses x0 7040 and level 3 uses x0 7050, so the two boxes do not overlap. Each
            // level adds one 3x3 layer deeper in z: level 2 clears 18 blocks across z 10..11, and
            // level 3 clears 27 across z 10..12.
            int x0 = 7020 + 10 * level;
            Block mined = tunnelEnd(x0, false);
            Fixture.server.breakBlock(holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, level)), mined);
            assertEquals(9 * level, air(x0), "level " + level);
            // Checks the corner column x0+4, y 64 at each depth, which confirms full layers rather
            // than a single bore.
            for (int z = 10; z < 10 + level; z++)
                assertEquals(Material.AIR, Fixture.world.getBlockAt(x0 + 4, 64, z).getType());
            assertEquals(9 * level, count(takeDrops(mined), Material.COBBLESTONE));
        }
    }

    @Test
    void detonateLeavesBedrockAndWhatAnotherPluginProtects() {
        Block mined = tunnelEnd(7100, false);
        // The bedrock and the kept block both sit in the 3x3 face (x 7102..7104, y 62..64, z 10),
        // which is why 9 - 2 = 7 blocks break.
        Block bedrock = block(7104, 64, 10, Material.BEDROCK);
        Block kept = Fixture.world.getBlockAt(7102, 64, 10);
        Block protectedMined = tunnelEnd(7150, false);
        // LOWEST priority handlers run before higher ones, so this cancellation is in place before
        // the plugin's handlers see the event. The kept block is not the mined one, so it stays
        // stone only because its own break goes through a BlockBreakEvent. The listener stays
        // registered after the test but matches only these two blocks.
        Fixture.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.LOWEST)
            public void protect(BlockBreakEvent event) {
                if (event.getBlock().equals(kept) || event.getBlock().equals(protectedMined)) event.setCancelled(true);
            }
        }, Fixture.plugin);
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1));
        Fixture.server.breakBlock(player, mined);
        assertEquals(Material.BEDROCK, bedrock.getType());
        assertEquals(Material.STONE, kept.getType());
        assertEquals(7, air(7100));
        assertEquals(7, count(takeDrops(mined), Material.COBBLESTONE));
        // Cancelling the mined block itself stops the whole area break, so nothing in the 7150 box
        // turns to air.
        Fixture.server.breakBlock(player, protectedMined);
        assertEquals(0, air(7150));
    }

    @Test
    void detonateBreaksInTheWorldOfTheMinedBlock() {
        // This overworld box has the same coordinates as the nether blocks and must stay whole.
        // air(7110) is 0 only if Detonate breaks blocks in the mined block's own world.
        tunnelEnd(7110, false);
        World nether = new World("world_nether");
        Block mined = nether.getBlockAt(7113, 63, 10);
        mined.setType(Material.STONE);
        nether.getBlockAt(7114, 64, 10).setType(Material.STONE);
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1));
        // The player stands in the nether where the tunnel would be, at z 9 in front of the mined
        // block.
        player.teleport(new Location(nether, 7113, 63, 9));
        Fixture.server.breakBlock(player, mined);
        assertEquals(Material.AIR, nether.getBlockAt(7114, 64, 10).getType());
        assertEquals(0, air(7110));
    }

    @Test
    void telepathyDropsWhatAFullInventoryCannotTake() {
        ItemStack pick = Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Detonate, 1);
        pick.addUnsafeEnchantment(CustomEnchantments.Telepathy, 1);
        Block mined = tunnelEnd(7120, false);
        // full fills slots 1..35 with dirt, which cobblestone cannot join. Telepathy therefore has
        // nowhere to put the nine drops, and they fall at the mined block.
        Fixture.server.breakBlock(full(holding(pick)), mined);
        assertEquals(9, air(7120));
        assertEquals(9, count(takeDrops(mined), Material.COBBLESTONE));

        Block ore = block(7130, 64, 0, Material.COAL_ORE);
        // The same holds without Detonate: the single coal from coal ore goes to the ground.
        Fixture.server.breakBlock(full(holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Telepathy, 1))), ore);
        assertEquals(1, count(takeDrops(ore), Material.COAL));
    }

    private static Player full(Player player) {
        // Puts one dirt in each slot that storage reads and leaves slot 0 for the tool. A slot
        // holding one dirt still has room for more dirt but not for any other material.
        for (int slot = 1; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        return player;
    }

    @Test
    void telepathyPutsTheDropsInTheInventory() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Telepathy, 1));
        Block ore = block(7068, 64, 0, Material.COAL_ORE);
        Fixture.server.breakBlock(player, ore);
        assertEquals(Material.AIR, ore.getType());
        assertTrue(takeDrops(ore).isEmpty());
        // Coal ore gives one coal, which lands in storage instead of on the ground.
        assertEquals(1, count(storage(player), Material.COAL));
    }

    @Test
    void breaklessnessLeavesTheBlockWhateverElseTheToolCarries() {
        for (CustomEnchantments other : new CustomEnchantments[] {CustomEnchantments.Autosmelt,
                CustomEnchantments.Transfuse, CustomEnchantments.Detonate}) {
            ItemStack pick = Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Breaklessness, 1);
            pick.addUnsafeEnchantment(other, 1);
            Player player = holding(pick);
            Block mined = tunnelEnd(7090, false);
            // Autosmelt gets gold ore so there is something to smelt; the other enchantments get
            // stone.
            mined.setType(other == CustomEnchantments.Autosmelt ? Material.GOLD_ORE : Material.STONE);
            for (int i = 0; i < 20; i++) {
                // Each of the 20 attempts must come back cancelled. This gives an enchantment that
                // acts by chance, such as Transfuse, many tries to break or drop something.
                assertTrue(Fixture.server.breakBlock(player, mined).isCancelled());
            }
            // Nothing may be broken, dropped or moved into the inventory. The enchantment's name
            // serves as the failure message.
            assertEquals(0, air(7090), other.getName());
            assertTrue(takeDrops(mined).isEmpty(), other.getName());
            assertTrue(storage(player).stream().allMatch(s -> s == null), other.getName());
        }
    }

    @Test
    void autosmeltSmeltsTheDropOnTheGroundOrIntoTheInventory() {
        Block ore = block(7070, 64, 0, Material.IRON_ORE);
        Fixture.server.breakBlock(holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Autosmelt, 1)), ore);
        List<ItemStack> drops = takeDrops(ore);
        assertEquals(1, drops.size());
        // Without Telepathy the ingot replaces the ore's drop on the ground, still as a single
        // stack.
        assertEquals(1, count(drops, Material.IRON_INGOT));

        ItemStack pick = Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Autosmelt, 1);
        pick.addUnsafeEnchantment(CustomEnchantments.Telepathy, 1);
        Player player = holding(pick);
        ore = block(7071, 64, 0, Material.GOLD_ORE);
        Fixture.server.breakBlock(player, ore);
        assertTrue(takeDrops(ore).isEmpty());
        assertEquals(1, count(storage(player), Material.GOLD_INGOT));
        // Only one stack in storage proves the raw gold ore was not added alongside the ingot.
        assertEquals(1, storage(player).stream().filter(s -> s != null).count());
        Block stone = block(7072, 64, 0, Material.STONE);
        Fixture.server.breakBlock(player, stone);
        assertTrue(takeDrops(stone).isEmpty());
        // Stone is not smelted, so it keeps its cobblestone drop, and Telepathy still moves that
        // drop to storage.
        assertEquals(1, count(storage(player), Material.COBBLESTONE), "no smelted form: its own drop");
    }

    @Test
    void energyGivesHasteScaledByLevel() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Energy, 2));
        Fixture.server.breakBlock(player, block(7075, 64, 0, Material.STONE));
        PotionEffect haste = player.getPotionEffect(PotionEffectType.FAST_DIGGING);
        // Level 2 is expected to give Haste for 40 ticks (2 seconds) at amplifier 1, which is
        // Haste II.
        assertEquals(40, haste.getDuration());
        assertEquals(1, haste.getAmplifier());
    }

    @Test
    void moreExpRaisesTheExpToDrop() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.MoreExp, 4));
        BlockBreakEvent event = new BlockBreakEvent(block(7080, 64, 0, Material.COAL_ORE), player);
        event.setExpToDrop(10);
        // At level 4 the handlers raise the 10 exp set on the event to 15. Fire returns the event
        // after the plugin's handlers have run.
        assertEquals(15, Fixture.fire(event).getExpToDrop());
    }

    @Test
    void transfuseTurnsStoneIntoOneRandomItem() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Transfuse, 1));
        List<Material> seen = new ArrayList<>();
        // Breaks up to 500 times and stops once an iron ingot appears. Every break must still
        // leave air and exactly one drop.
        for (int tries = 0; tries < 500 && !seen.contains(Material.IRON_INGOT); tries++) {
            Block stone = block(7085, 64, 0, Material.STONE);
            Fixture.server.breakBlock(player, stone);
            assertEquals(Material.AIR, stone.getType());
            List<ItemStack> drops = takeDrops(stone);
            assertEquals(1, drops.size());
            seen.add(drops.get(0).getType());
        }
        assertTrue(seen.contains(Material.IRON_INGOT));
        // Every drop seen must be one of these nine outcomes, cobblestone included.
        assertTrue(List.of(Material.INFESTED_STONE, Material.COAL_ORE, Material.IRON_INGOT, Material.LAPIS_LAZULI,
                Material.REDSTONE, Material.GOLD_INGOT, Material.DIAMOND, Material.EMERALD, Material.COBBLESTONE)
                .containsAll(seen), seen.toString());
    }

    @Test
    void transfuseDisabledLeavesTheStonesOwnDrop() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Transfuse, 1));
        // Fixture.enable changes state that later tests share, so the finally block turns
        // Transfuse back on even when an assertion fails.
        Fixture.enable(CustomEnchantments.Transfuse, false);
        try {
            for (int tries = 0; tries < 20; tries++) {
                Block stone = block(7140, 64, 0, Material.STONE);
                Fixture.server.breakBlock(player, stone);
                List<ItemStack> drops = takeDrops(stone);
                assertEquals(1, drops.size());
                // With the enchantment off, all 20 breaks drop plain cobblestone.
                assertEquals(1, count(drops, Material.COBBLESTONE));
            }
        } finally {
            Fixture.enable(CustomEnchantments.Transfuse, true);
        }
    }

    @Test
    void soulMinerGivesSoulsByLevelOnALuckyBreak() {
        Player player = holding(Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.SoulMiner, 3));
        int tries = 0;
        // Stops at the first break that gives any souls, or after 500 tries, so the expected value
        // is a single lucky break: 0.06 souls at level 3. The 1e-9 tolerance absorbs
        // floating-point error.
        while (Souls.getValue(player) == 0 && tries++ < 500) {
            Fixture.server.breakBlock(player, block(7090, 64, 0, Material.STONE));
        }
        assertEquals(0.06, Souls.getValue(player), 1e-9);
    }

    @Test
    void unbreakableRepairsAndFlagsTheToolOnBreakHitAndMove() {
        ItemStack pick = Fixture.item(Material.DIAMOND_PICKAXE, CustomEnchantments.Unbreakable, 1);
        pick.setDurability((short) 100);
        Player miner = holding(pick);
        // Breaking a block with a pickaxe at durability 100 must reset it to 0 and set the
        // unbreakable flag.
        Fixture.server.breakBlock(miner, block(7095, 64, 0, Material.STONE));
        assertRepaired(miner.getInventory().getItemInMainHand());

        ItemStack sword = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Unbreakable, 1);
        sword.setDurability((short) 100);
        Player fighter = holding(sword);
        LivingEntity zombie = Fixture.mob(EntityType.ZOMBIE, 7096, 64, 0);
        // For a weapon, the trigger is the player hitting an entity.
        Fixture.fire(new EntityDamageByEntityEvent(fighter, zombie, DamageCause.ENTITY_ATTACK, 4));
        assertRepaired(fighter.getInventory().getItemInMainHand());

        ItemStack helmet = Fixture.item(Material.DIAMOND_HELMET, CustomEnchantments.Unbreakable, 1);
        helmet.setDurability((short) 100);
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        boots.setDurability((short) 100);
        // The walker holds the same pickaxe again. Its durability is set back to 100 through the
        // hand so the move event has something to repair.
        Player walker = holding(pick);
        walker.getInventory().getItemInMainHand().setDurability((short) 100);
        walker.getInventory().setHelmet(helmet);
        walker.getInventory().setBoots(boots);
        Location from = walker.getLocation();
        // A half-block step is enough to fire the move handler. The enchanted pickaxe and helmet
        // are repaired, the plain boots stay at 100, and the empty chestplate slot is expected to
        // stay null.
        Fixture.fire(new PlayerMoveEvent(walker, from, from.clone().add(0.5, 0, 0)));
        assertRepaired(walker.getInventory().getItemInMainHand());
        assertRepaired(walker.getInventory().getHelmet());
        assertEquals(100, walker.getInventory().getBoots().getDurability());
        assertNull(walker.getInventory().getChestplate());
    }

    private static void assertRepaired(ItemStack item) {
        // Passing item.toString() as the message shows the whole stack when a check fails.
        assertEquals(0, item.getDurability(), item.toString());
        assertTrue(item.getItemMeta().isUnbreakable(), item.toString());
    }
}
