// Stand-in for Paper's org.bukkit.configuration.file.FileConfiguration: a YAML file read with SnakeYAML, values by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(File file) throws IOException {
        try (Reader reader = new FileReader(file)) {
            values = new Yaml().load(reader);
        }
    }

    /**
     * Only the file's own values are searched, so a missing path gives null, 0 or false, where
     * Paper's configuration would fall back to its defaults first.
     */
    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }
}
