// Stand-in for the Bukkit API: flat keys of a YAML file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	
	public FileConfiguration(File file) {
		this.file = file;
		try {
			if(file.exists())
				values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public String getString(String path, String def) {
		// Dotted paths stay one flat key; Bukkit walks nested sections.
		Object value = values.get(path);
		return (value == null) ? def : value.toString();
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}
	
	public void save() {
		try {
			Files.createDirectories(file.toPath().getParent());
			// Writes flow style; Bukkit writes block style.
			Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
