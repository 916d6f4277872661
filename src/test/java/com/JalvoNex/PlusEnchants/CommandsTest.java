/*
 * Exercises the per, apply and reapply commands through Fixture's server. edit rewrites a file in
 * the plugin's data folder and returns its old text so the test can restore it. The apply tests
 * track the kept effect, its pending scheduler task and the packag.effects map keyed by player
 * UUID, which quitting, kicking or reapply must clear.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.Commands.packag;
import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class CommandsTest {

    private static Player player() {
        Player player = Fixture.player();
        player.teleport(new Location(Fixture.world, 1000, 64, 0));
        return player;
    }

    private static String edit(String file, String from, String to) throws Exception {
        File f = new File(Fixture.dataFolder, file);
        String old = new String(Files.readAllBytes(f.toPath()));
        // Fails at once if the text to replace is missing, since a replace that changes nothing
        // would leave the later assertions meaningless.
        assertTrue(old.contains(from), file + " holds " + from);
        // Reads and writes with the platform charset both ways, so untouched text is written back
        // as it was read.
        Files.write(f.toPath(), old.replace(from, to).getBytes());
        return old;
    }

    @Test
    void perReloadsTheThreeFilesForConsoleAndPermittedPlayersOnly() throws Exception {
        String shop = edit("Shop.yml", "Rare: 10", "Rare: 77");
        String config = edit("config.yml", "blocked:", "marker: 5\nblocked:");
        String encs = edit("Enchantments.yml", "name: Glow", "name: Shiny");
        try {
            Player denied = player();
            Fixture.server.dispatchCommand(denied, "per");
            // A player without the per permission is refused and none of the three files is
            // reloaded: the cost stays 10, the marker key is absent (getInt gives 0) and the name
            // is still Glow.
            assertEquals(ChatColor.RED + "You don't have permission to execute that!", denied.getMessages().get(0));
            assertEquals(10, ShopGetter.getCost(Rarity.RARE, false));
            assertEquals(0, Fixture.plugin.getConfig().getInt("marker"));
            assertEquals("Glow", Enchantments.getName(CustomEnchantments.Glow));

            // From the console all three reloads take effect: 77, 5 and Shiny.
            Fixture.server.dispatchCommand(Fixture.server.getConsoleSender(), "per");
            assertEquals(77, ShopGetter.getCost(Rarity.RARE, false));
            assertEquals(5, Fixture.plugin.getConfig().getInt("marker"));
            assertEquals("Shiny", Enchantments.getName(CustomEnchantments.Glow));

            // Writes 33, built from the original text, so this reload can be told apart from the
            // console's 77.
            Files.write(new File(Fixture.dataFolder, "Shop.yml").toPath(), shop.replace("Rare: 10", "Rare: 33").getBytes());
            Player permitted = player();
            // The attachment grants the per permission; a successful reload sends the player no
            // message.
            permitted.addAttachment(Fixture.plugin).setPermission("per", true);
            Fixture.server.dispatchCommand(permitted, "per");
            assertEquals(33, ShopGetter.getCost(Rarity.RARE, false));
            assertTrue(permitted.getMessages().isEmpty());
        } finally {
            Files.write(new File(Fixture.dataFolder, "Shop.yml").toPath(), shop.getBytes());
            Files.write(new File(Fixture.dataFolder, "config.yml").toPath(), config.getBytes());
            Files.write(new File(Fixture.dataFolder, "Enchantments.yml").toPath(), encs.getBytes());
            // Reloads the restored files, so the check after this block sees the original cost of
            // 10.
            Fixture.server.dispatchCommand(Fixture.server.getConsoleSender(), "per");
        }
        assertEquals(10, ShopGetter.getCost(Rarity.RARE, false));
    }

    @Test
    void applyKeepsTheEffectCompletesItsNameAndRefusesASecondUseAndTheConsole() {
        Player player = player();
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 0));
        // Only SPEED is offered for the prefix S, though JUMP is also active.
        assertEquals(List.of("SPEED"), Fixture.server.tabComplete(player, "apply S"));
        try {
            // Lowercase is accepted, and 100 ticks is far past the effect's own 20.
            Fixture.server.dispatchCommand(player, "apply speed");
            Fixture.server.tick(100);
            assertTrue(player.hasPotionEffect(PotionEffectType.SPEED), "kept past its 20 ticks");
            assertFalse(player.hasPotionEffect(PotionEffectType.JUMP), "the other effect wore off");
            assertEquals(1, player.getPotionEffect(PotionEffectType.SPEED).getAmplifier());

            Fixture.server.dispatchCommand(player, "apply SPEED");
            // A second apply while one effect is kept is refused.
            assertEquals(ChatColor.RED + "You already has a apply effect", player.getMessages().get(0));

            int told = Fixture.server.getConsoleSender().getMessages().size();
            // The console gets exactly one reply.
            Fixture.server.dispatchCommand(Fixture.server.getConsoleSender(), "apply SPEED");
            assertEquals(told + 1, Fixture.server.getConsoleSender().getMessages().size());
        } finally {
            // Quitting ends the kept effect and its task, so later tests start clean.
            Fixture.server.quit(player);
        }
    }

    @Test
    void reapplyEndsTheKeptEffectAndItsTimer() {
        Player player = player();
        Fixture.server.dispatchCommand(player, "reapply");
        assertEquals(ChatColor.RED + "You don't have a applied effect", player.getMessages().get(0));

        // A baseline, since other tests may still have tasks pending.
        int tasks = Fixture.server.getScheduler().getPendingTasks().size();
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 0));
        Fixture.server.dispatchCommand(player, "apply SPEED");
        assertEquals(tasks + 1, Fixture.server.getScheduler().getPendingTasks().size());
        Fixture.server.dispatchCommand(player, "reapply");
        assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));
        Fixture.server.tick(7);
        // Within 7 ticks the task is gone and speed has not come back.
        assertEquals(tasks, Fixture.server.getScheduler().getPendingTasks().size());
        assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));
        // Only the first refusal was sent: a successful reapply says nothing.
        assertEquals(1, player.getMessages().size());
    }

    @Test
    void quittingOrAKickEndsTheKeptEffect() {
        Player quitter = player();
        Player kicked = player();
        for (Player player : new Player[] {quitter, kicked}) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 0));
            Fixture.server.dispatchCommand(player, "apply SPEED");
            // Each apply records the player's UUID in packag.effects.
            assertTrue(packag.effects.containsKey(player.getUniqueId()));
        }
        Fixture.server.quit(quitter);
        Fixture.server.kick(kicked, "bye");
        // After a quit, a kick and 7 ticks, both entries and both speed effects must be gone.
        Fixture.server.tick(7);
        for (Player player : new Player[] {quitter, kicked}) {
            assertFalse(packag.effects.containsKey(player.getUniqueId()));
            assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));
        }
    }
}
