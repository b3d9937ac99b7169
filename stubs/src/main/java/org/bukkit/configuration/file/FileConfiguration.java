// Stand-in of the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(File file) {
        try {
            Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
            root = map == null ? new LinkedHashMap<>() : map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        try {
            Files.writeString(file.toPath(), new Yaml().dump(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
    public List<?> getList(String path) { return get(path) instanceof List ? (List<?>) get(path) : null; }
    /**
     * Unlike Bukkit, a dotted path becomes one top-level key, not nested sections, so get cannot
     * find it by path.
     */
    public void set(String path, Object value) { root.put(path, value); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (getList(path) != null) getList(path).forEach(value -> list.add(String.valueOf(value)));
        return list;
    }
}
