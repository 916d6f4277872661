package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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
}
