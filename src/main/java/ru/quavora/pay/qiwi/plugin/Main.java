/*
 * On enable, writes the default config if missing, stores the plugin for MainConfiguration, then
 * binds /promo to PromoCommand.
 */
package ru.quavora.pay.qiwi.plugin;

import org.bukkit.plugin.java.JavaPlugin;

import ru.quavora.pay.qiwi.plugin.Configurations.MainConfiguration;
import ru.quavora.pay.qiwi.plugin.Promocode.PromoCommand;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {

        this.saveDefaultConfig();
        MainConfiguration.setMain(this);
        this.getCommand("promo").setExecutor(new PromoCommand());

    }

}
