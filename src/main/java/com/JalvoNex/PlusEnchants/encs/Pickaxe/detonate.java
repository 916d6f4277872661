/*
 * Breaks an area of blocks around a block mined with a Detonate tool, laid across the side of the
 * mined block that faces air. Air on a z side puts the area in the x-y plane at the block's z; air
 * only on an x side puts it in the y-z plane at the block's x. The level sets how many layers deep
 * the area reaches into the solid side: one, two or three. Each block of the area passes through
 * breakable, which fires a separate break event that the drops check here then skips. Drops go to
 * the inventory with Telepathy or are dropped at the mined block, and each broken block is set to
 * air.
 */
package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Cuboid;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class detonate implements Listener {

	/**
	 * Cancelled breaks are skipped, so a break that another listener has stopped never sets off an
	 * area.
	 */
	@EventHandler(ignoreCancelled = true)
	public void detonateenc(BlockBreakEvent e) {

//------------CONFIG-CONNECTION-----------------------------------------------------------------

if(Enchantments.encAllow(CustomEnchantments.Detonate) == false){
// Turned off in the config: the break stays a normal single-block break.
return;
}

Player player = e.getPlayer();

// Without item meta there are no enchantments to read, so the handler stops before any hasEnchant
// call on it.
if (player.getInventory().getItemInMainHand().getItemMeta() == null) {
	return;
}

if (e.getPlayer().getGameMode() == GameMode.CREATIVE || e.getPlayer().getGameMode() == GameMode.SPECTATOR) {
	return;
}

// The events that breakable fires have drops off, so this return keeps each area block from
// starting an area of its own.
if (e.isDropItems() == false) {
	return;
}

if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Detonate)) {
	
	// Block coordinates of the mined block. Every area corner is an offset from these and is
	// looked up in the world the block was mined in.
	double midblockx = e.getBlock().getLocation().getBlockX(); 
	double midblocky = e.getBlock().getLocation().getBlockY();
	double midblockz = e.getBlock().getLocation().getBlockZ();
	
// Air in front of or behind the block along z. For example, mining (10, 64, 20) with air at (10,
// 64, 19) takes this branch, and the area runs across x 9 to 11 and y 63 to 65.
if (new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz - 1).getBlock().getType().equals(Material.AIR) 
|| new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz + 1).getBlock().getType().equals(Material.AIR)) {

	// Air on an x side as well, with the four blocks diagonally above and below along z all solid,
	// ends the handler with nothing extra broken and no particles.
	if ((new Location(e.getBlock().getWorld(), midblockx - 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)	
	|| new Location(e.getBlock().getWorld(), midblockx + 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR))
			&& !new Location(e.getBlock().getWorld(), midblockx, midblocky + 1, midblockz - 1).getBlock().getType().equals(Material.AIR) 
			&& !new Location(e.getBlock().getWorld(), midblockx, midblocky + 1, midblockz + 1).getBlock().getType().equals(Material.AIR)
			&& !new Location(e.getBlock().getWorld(), midblockx, midblocky - 1, midblockz - 1).getBlock().getType().equals(Material.AIR)
			&& !new Location(e.getBlock().getWorld(), midblockx, midblocky - 1, midblockz + 1).getBlock().getType().equals(Material.AIR)) {
		return;
	}
		
//----LVL1---------------------------------------------------------------------------------	
		
if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 1) {			
// Level 1 is a 3 by 3 square through the mined block at its own z: nine blocks, the mined block
// among them.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz));

// Only filled and emptied here; the loops walk a fresh list from getBlocks.
List<Block> blocks = cuboid.getBlocks();

// Bedrock at the first block of the cuboid ends the handler with nothing broken. Bedrock elsewhere
// in it is skipped by breakable.
Block block = cuboid.getBlocks().listIterator().next();

   	// Which corner counts as first depends on the order getBlocks returns.
   	if (block.getType().equals(Material.BEDROCK)) {
   		blocks.clear();
	return;
}

	// The mined block is in the area and breakable always passes it, so its drops are handled by
	// this loop as well.
	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	// Drops are read while the block is still there; after setType to air there would be nothing
	// to read.
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		// With Telepathy the event's own drops are turned off, and each broken block's drops go to
		// the inventory instead; what does not fit lands at the mined block's location.
		e.setDropItems(false);
		for (ItemStack o : drops) {
		// addItem returns what did not fit, keyed by slot; each leftover stack is dropped at the
		// mined block.
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	// Without Telepathy each block's drops land at the mined block, not where the block stood, so
	// the whole area's loot gathers in one spot.
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}	
// Setting the type directly removes the block without another break event; breakable's event was
// the only check made for it.
b.setType(Material.AIR);
	
	}
}

//----LVL2---------------------------------------------------------------------------------	
		
if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 2) {
	
// Level 2 with air at z-1 grows the area away from the air into z+1: x 9 to 11, y 63 to 65, z 20
// to 21 for the example above, 18 blocks.
if (new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz - 1).getBlock().getType().equals(Material.AIR)) {

// Two layers, at the mined block's z and the one behind it.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

	if (block.getType().equals(Material.BEDROCK)) {
return;
}

    // Unlike level 1, the list is emptied only after the bedrock check has passed.
    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	// Same Telepathy handling as in level 1: event drops off, inventory first, leftovers at the
	// mined block.
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}	
// Each broken area block becomes air once its drops have been handed out.
b.setType(Material.AIR);
	
	}
}
	
// Mirror of the previous case, covering z-1 to z, when z-1 is solid. Being an else, it does not
// see the air that the previous case has just made at z+1.
else if (new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz + 1).getBlock().getType().equals(Material.AIR)) {

// Air at z+1 only: the two layers are z-1 and z, again extending away from the open side.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

if (block.getType().equals(Material.BEDROCK)) {
    return;
}

    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}	
b.setType(Material.AIR);
	
	}
	}
}
		
//----LVL3---------------------------------------------------------------------------------	
		
if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 3) {	

// Level 3 takes three layers, z to z+2, when z-1 is air: 27 blocks in all, for example z 20 to 22
// for the block at z 20.
if (new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz - 1).getBlock().getType().equals(Material.AIR)) {

// Corners three apart in z, from z to z+2, with x and y one either side of the mined block.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz + 2),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

	if (block.getType().equals(Material.BEDROCK)) {
return;
}

    // The list is emptied after the bedrock check here too, before the loop refills it.
    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}	
b.setType(Material.AIR);
	}
}
	
else if (new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz + 1).getBlock().getType().equals(Material.AIR)) {

// Air at z+1 only: the layers run from z-2 up to z.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz - 2));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

if (block.getType().equals(Material.BEDROCK)) {
    return;
}

    blocks.clear();

	// Every area block runs through breakable before anything is dropped or removed.
	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}	
// Each block that passed breakable is removed as soon as its drops are given out.
b.setType(Material.AIR);
	
	}
	}
		}
}
	
// Same logic along x, only when neither z side is air: air at x-1 or x+1 lays the area across y and
// z at the mined block's x. Being an else, it does not see the air that the z branch has just made.
else if (new Location(e.getBlock().getWorld(), midblockx - 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)	
|| new Location(e.getBlock().getWorld(), midblockx + 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)) {

	// Air on a z side as well never reaches here, as the z branch takes it, so this never returns.
	// It would need the four blocks diagonally above and below the x neighbours all solid.
	if ((new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz - 1).getBlock().getType().equals(Material.AIR)	
	|| new Location(e.getBlock().getWorld(), midblockx, midblocky, midblockz + 1).getBlock().getType().equals(Material.AIR))
&& !new Location(e.getBlock().getWorld(), midblockx - 1, midblocky + 1, midblockz).getBlock().getType().equals(Material.AIR)
&& !new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz).getBlock().getType().equals(Material.AIR) 
&& !new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz).getBlock().getType().equals(Material.AIR) 
&& !new Location(e.getBlock().getWorld(), midblockx + 1, midblocky - 1, midblockz).getBlock().getType().equals(Material.AIR)) {
		// Kept for symmetry with the z branch; by the comment above it cannot be reached.
		return;
	}
	
// Level 1 along x is a 3 by 3 square in y and z at the mined block's x, for example y 63 to 65 and
// z 19 to 21 for the block at (10, 64, 20).
if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 1) {
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

   	if (block.getType().equals(Material.BEDROCK)) {
   		return;
}
   	
    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}
b.setType(Material.AIR);
	
	}
} else if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 2) {

// Air at x-1: the two layers are x and x+1, away from the open side.
if (new Location(e.getBlock().getWorld(), midblockx - 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)) {

// x runs from the mined block's own x to x+1, with y and z one either side of the block.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 1, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

	if (block.getType().equals(Material.BEDROCK)) {
return;
}

    // Emptied after the bedrock check, as in the z branch.
    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}
b.setType(Material.AIR);
	
	}
}
	
else if (new Location(e.getBlock().getWorld(), midblockx + 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)) {

// Air at x+1 only: the layers are x-1 and x.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx - 1, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

    if (block.getType().equals(Material.BEDROCK)) {
     	return;
}

    blocks.clear();

	// The mined block is part of this area too, so its drops go through this loop.
	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}
b.setType(Material.AIR);
}
}
} else if (player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Detonate) == 3) {

// Level 3 with air at x-1 covers x to x+2, for example x 10 to 12 for the block at x 10: 27
// blocks.
if (new Location(e.getBlock().getWorld(), midblockx - 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)) {

Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx + 2, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

	if (block.getType().equals(Material.BEDROCK)) {
return;
}

    blocks.clear();

	// Blocks that fail breakable are skipped and stay in place.
	for (Block b : cuboid.getBlocks()) {
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}
b.setType(Material.AIR);
	
	}
}
	
else if (new Location(e.getBlock().getWorld(), midblockx + 1, midblocky, midblockz).getBlock().getType().equals(Material.AIR)) {

// Air at x+1 only: the layers run from x-2 to x.
Cuboid cuboid = new Cuboid(new Location(e.getBlock().getWorld(), midblockx, midblocky + 1, midblockz + 1),
new Location(e.getBlock().getWorld(), midblockx - 2, midblocky - 1, midblockz - 1));

List<Block> blocks = cuboid.getBlocks();

Block block = cuboid.getBlocks().listIterator().next();

    if (block.getType().equals(Material.BEDROCK)) {
     	return;
}

    blocks.clear();

	for (Block b : cuboid.getBlocks()) {
	// Same breakable check as every other area: bedrock stays, and so does any block whose own
	// break event was cancelled.
	if (!breakable(e, b)) continue;
	blocks.add(b);
	
	Collection<ItemStack> drops = b.getDrops();
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy)) {
		e.setDropItems(false);
		for (ItemStack o : drops) {
		player.getInventory().addItem(o).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
			}
		} else {
	for (ItemStack o : drops) {
	player.getWorld().dropItem(e.getBlock().getLocation(), o);
	}
}
// Each block that passed is set to air after its drops are handed out.
b.setType(Material.AIR);
	}
	}
}
}

//----PARTICLES---------------------------------------------------------------------------

if(Enchantments.allParticleAllow() == true && Enchantments.particleAllow(CustomEnchantments.Detonate) == true) {
					
Location location2 = e.getBlock().getLocation().clone();	
location2.add(0, 0, 0);
Location spawnLoc = location2.clone();

// The particle count comes from the config for this enchantment.
int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Detonate);
					
// Reached for any Detonate break that got past the early returns, even when the level is not 1 to
// 3 or no neighbour along z or x is air. The offsets spread the ash about 1.2 blocks around the
// block's location on each axis.
spawnLoc.getWorld().spawnParticle(Particle.ASH, spawnLoc, particleAmount, 1.2, 1.2, 1.2);
}
			}
		}

	/**
	 * Whether a block of the area may go: the mined block always, any other unless it is bedrock or
	 * its own break event, fired with drops off as this handler gives them, is cancelled, say by a
	 * protection plugin. With drops off, this handler and the other tool handlers skip that event.
	 */
	private static boolean breakable(BlockBreakEvent e, Block b) {
		// The mined block is already being broken by the event in hand, so no second event is
		// fired for it.
		if (b.equals(e.getBlock())) return true;
		if (b.getType().equals(Material.BEDROCK)) return false;
		BlockBreakEvent event = new BlockBreakEvent(b, e.getPlayer());
		// Drops off is what makes this handler's own drops check, and the others that test it,
		// pass over this event.
		event.setDropItems(false);
		// Listeners run in this call, so a cancel by any of them is already set when it returns.
		Bukkit.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}
	}
