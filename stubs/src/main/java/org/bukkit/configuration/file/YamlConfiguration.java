// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file as nested maps with string keys. */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	/** The file's contents; a missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map) {
				configuration.root = stringKeys((Map<?, ?>) loaded);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configuration;
	}

	private static Map<String, Object> stringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map ? stringKeys((Map<?, ?>) value) : value));
		return result;
	}

	/** The value at a dotted path such as "torch.location", or null. */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			// Sections come back as Maps, where Bukkit gives ConfigurationSections.
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The keys directly below the root, in file order. */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored; Bukkit also lists nested keys when it is true.
		return new LinkedHashSet<>(root.keySet());
	}

	/** Sets the value at a dotted path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	/** Writes block-style YAML indented by 2; an empty configuration is an empty file. */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		Files.writeString(file.toPath(), root.isEmpty() ? "" : new Yaml(options).dump(root), StandardCharsets.UTF_8);
	}
}
