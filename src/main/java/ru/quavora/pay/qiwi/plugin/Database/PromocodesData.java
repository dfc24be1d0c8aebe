/*
 * Keeps promo data in promocodes.yml in the plugin's data folder: one shared instance loads the
 * file once, reads values by dotted path, and saves the whole file after each write.
 */
package ru.quavora.pay.qiwi.plugin.Database;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.quavora.pay.qiwi.plugin.Configurations.MainConfiguration;

public class PromocodesData {

    /**
     * Built on first use of the class, which calls getMain, so setMain must have run by then.
     */
    public static final PromocodesData PROMO_DATA = new PromocodesData(new File(MainConfiguration.getMain().getDataFolder(), "promocodes.yml"));

    private final File file;
    private final YamlConfiguration data;

    private PromocodesData(File file) {
        this.file = file;
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public boolean isSet(String path) {
        return data.isSet(path);
    }

    public String getString(String path) {
        return data.getString(path);
    }

    public void write(String path, String value) {

        data.set(path, value);

        try {
            data.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

    }

}
