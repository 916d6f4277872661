/*
 * Checks what enabling the plug-in left in the shared fixture, and that saving the defaults again
 * does not overwrite existing files. The first test finds by reflection every public static field
 * typed CustomEnchantments, requires each to be registered and expects 76, then checks the three
 * YAML files and the command executors. The second prepends a marker line to each file, reruns
 * saveDefaultConfig and the Configs and Shop constructors, and requires the marker to survive.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.Configs.Configs;
import com.JalvoNex.PlusEnchants.Configs.Shop;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void enablingRegistersEveryEnchantmentWritesTheFilesAndSetsTheCommands() throws Exception {
        assertTrue(Fixture.plugin.isEnabled());
        List<Enchantment> registered = Arrays.asList(Enchantment.values());
        int custom = 0;
        for (Field field : CustomEnchantments.class.getFields()) {
            // Only public static fields whose declared type is CustomEnchantments count;
            // field.get(null) reads the static value.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == CustomEnchantments.class) {
                assertTrue(registered.contains(field.get(null)), field.getName());
                custom++;
            }
        }
        assertTrue(custom == 76, "76 enchantments, found " + custom);
        for (String name : new String[] {"config.yml", "Enchantments.yml", "Shop.yml"}) {
            assertTrue(new File(Fixture.dataFolder, name).isFile(), name);
        }
        for (String command : new String[] {"per", "pe", "apply", "reapply"}) {
            assertNotNull(Fixture.plugin.getCommand(command).getExecutor(), command);
        }
        assertNotNull(Fixture.plugin.getCommand("apply").getTabCompleter());
    }

    @Test
    void savingTheDefaultsAgainLeavesTheAdminsFilesAsTheyAre() throws Exception {
        String[] names = {"config.yml", "Enchantments.yml", "Shop.yml"};
        String[] before = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File file = new File(Fixture.dataFolder, names[i]);
            before[i] = Files.readString(file.toPath());
            Files.writeString(file.toPath(), "# the admin's own\n" + before[i]);
        }
        try {
            Fixture.plugin.saveDefaultConfig();
            new Configs(Fixture.plugin);
            new Shop(Fixture.plugin);
            for (String name : names) {
                assertTrue(Files.readString(new File(Fixture.dataFolder, name).toPath()).startsWith("# the admin's own"), name);
            }
        } finally {
            // The original text is written back even on failure, because the data folder belongs
            // to the fixture every test shares.
            for (int i = 0; i < names.length; i++) {
                Files.writeString(new File(Fixture.dataFolder, names[i]).toPath(), before[i]);
            }
        }
    }
}
