/*
 * Loads a YAML configuration from the plugin's data folder on first call and caches it, so later
 * calls return the same object without rereading the file; a missing file is first copied from the
 * bundled resource of the same name.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class ConfigurationLoader {

	private final Plugin plugin;
	private final String name;
	private Configuration configuration;

	public ConfigurationLoader(Plugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	public Configuration getConfiguration() throws IOException {
		if (configuration == null) {
			File file = new File(plugin.getDataFolder(), name);
			if (!file.exists()) {
				// Creates the data folder so that the copy has a parent directory.
				plugin.getDataFolder().mkdirs();
				try (InputStream in = plugin.getResourceAsStream(name)) {
					Files.copy(in, file.toPath());
				}
			}
			configuration = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		}
		return configuration;
	}

}
