/* Stand-in for Bukkit's PluginCommand: a command from plugin.yml, handed to its executor. */
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public String getUsage() {
        return usage;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission check here, unlike Bukkit.
        return executor.onCommand(sender, this, label, args);
    }

}
