// Stand-in for the server API: the parts of plugin.yml that the stand-in server reads.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final List<String> commands = new ArrayList<>();

    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> map = new Yaml().load(in);
        // A missing key becomes the text "null" here, while Bukkit rejects a plugin.yml that lacks
        // name, main or version.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        version = String.valueOf(map.get("version"));
        Object declared = map.get("commands");
        if (declared instanceof Map) {
            for (Object key : ((Map<?, ?>) declared).keySet()) {
                commands.add(String.valueOf(key));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getCommands() {
        return commands;
    }
}
