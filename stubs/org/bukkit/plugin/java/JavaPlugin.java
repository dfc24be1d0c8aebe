/* Stand-in for Bukkit's JavaPlugin: its data folder is plugins/<name from plugin.yml>/ under the working folder. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final File dataFolder;
    private YamlConfiguration config;

    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        this.dataFolder = new File("plugins", (String) description.get("name"));
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public void saveDefaultConfig() {

        File file = new File(dataFolder, "config.yml");

        if (file.exists()) {
            return;
        }

        try {
            dataFolder.mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

    }

    public YamlConfiguration getConfig() {

        if (config == null) {
            // Loaded without the jar's config.yml as defaults; Bukkit's getConfig also sets those
            // defaults, so missing keys fall back to them there.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }

        return config;

    }

}
