// Stand-in for the server API: a configuration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    @Override
    public String saveToString() {
        Map<String, Object> values = valuesToSave();
        return values.isEmpty() ? "" : yaml().dump(values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) {
        Object loaded = yaml().load(contents);
        // A document whose top level is not a map loads as empty here. Bukkit rejects it with an
        // InvalidConfigurationException.
        root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                // Malformed YAML throws SnakeYAML's unchecked exception out of this method. Bukkit
                // would log it and return the configuration.
                config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        StringBuilder contents = new StringBuilder();
        char[] buffer = new char[4096];
        try (Reader in = reader) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                contents.append(buffer, 0, n);
            }
            config.loadFromString(contents.toString());
        } catch (IOException e) {
            System.err.println("Cannot load configuration from stream: " + e);
        }
        return config;
    }
}
