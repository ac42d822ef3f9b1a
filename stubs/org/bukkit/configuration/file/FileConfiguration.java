package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for a plug-in's YAML configuration: the file's values over the bundled defaults. */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		values.putAll(new Yaml().<Map<String, Object>>load(defaults));
		if (file.exists()) {
			values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/**
	 * A missing key throws NullPointerException here, whereas Bukkit's getIntegerList returns an
	 * empty list.
	 */
	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		for (Object o : (List<?>) values.get(path)) {
			list.add(((Number) o).intValue());
		}
		return list;
	}
}
