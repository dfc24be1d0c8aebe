/*
 * Holds one JavaPlugin in a static field; getMain returns null until setMain has run.
 */
package ru.quavora.pay.qiwi.plugin.Configurations;

import org.bukkit.plugin.java.JavaPlugin;

public class MainConfiguration {

    private static JavaPlugin main;

    public static JavaPlugin getMain() {
        return main;
    }

    public static void setMain(JavaPlugin plugin) {
        main = plugin;
    }

}
