// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()){
			try(Reader reader = new FileReader(file)){
				Map<String, Object> map = new Yaml().load(reader);
				if(map != null){
					config.root = map;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
	/**
	 * Never consults addDefault values, unlike Bukkit, where a missing path falls back to its
	 * default.
	 */
	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		}
		return value;
	}
	@SuppressWarnings("unchecked")
	private void set(String path, Object value){
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			if(!(map.get(keys[i]) instanceof Map)){
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>)map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}
	public boolean contains(String path){
		return get(path) != null;
	}
	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	/**
	 * Returns the configuration itself rather than a separate options object as Bukkit does.
	 */
	public YamlConfiguration options(){
		return this;
	}
	public YamlConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}
	public void save(File file) throws IOException {
		if(copyDefaults){
			for(Map.Entry<String, Object> entry : defaults.entrySet()){
				if(get(entry.getKey()) == null){
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(root, writer);
		}
	}
}
