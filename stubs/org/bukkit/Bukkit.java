/* Stand-in for the Bukkit server, not the real API: it loads the plug-in from plugin.yml and runs typed lines "NAME command args". */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final CommandSender console = new CommandSender("CONSOLE", true);
    private static final Map<String, PluginCommand> commands = new HashMap<>();

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {

        String[] words = commandLine.trim().split(" ");
        PluginCommand command = commands.get(words[0]);

        if (command == null) {
            // A command not in plugin.yml is not run in this stub; it is only printed with its
            // sender's name.
            System.out.println(sender.getName() + " ran: " + commandLine);
            return false;
        }

        if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Sent as written in plugin.yml; real Bukkit replaces <command> with the label and
            // skips an empty usage.
            sender.sendMessage(command.getUsage());
        }

        return true;

    }

    @SuppressWarnings("unchecked")
    public static void load() throws ReflectiveOperationException {

        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));

        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));

        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

    }

    public static void run(String line) {

        String[] words = line.trim().split(" ", 2);

        if (words.length == 2) {
            dispatchCommand(words[0].equals("console") ? console : new Player(words[0]), words[1]);
        }

    }

    public static void main(String[] args) throws ReflectiveOperationException {

        load();
        Scanner in = new Scanner(System.in);

        while (in.hasNextLine()) {
            run(in.nextLine());
        }

    }

}
