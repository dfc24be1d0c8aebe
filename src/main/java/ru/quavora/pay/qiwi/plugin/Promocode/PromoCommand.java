/*
 * Handles the promo command: with no arguments it prints a version banner, operators can create or
 * remove promos, and any player can redeem a fixed promo. Promo names are upper-cased at every
 * entry point, so codes match whatever case is typed. Redemption runs a chain of checks, each of
 * which ends the command with an error sound and message. After the checks pass, it runs the
 * configured reward command as the console and then records the use on both the player and the
 * promo.
 */
package ru.quavora.pay.qiwi.plugin.Promocode;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.quavora.pay.qiwi.plugin.Configurations.MainConfiguration;
import ru.quavora.pay.qiwi.plugin.QiwiPlayer.QiwiPlayer;

public class PromoCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Built from the sender's name without create(), so no player entry is written here; only
        // the redeem branch uses it.
        QiwiPlayer player = new QiwiPlayer(sender.getName());

        if (args.length == 0) {

            sender.sendMessage("QiwiPay v 2.4");
            sender.sendMessage("(C) Sample Dev. All rights reserved.");

            return true;

        }

        // Non-operators skip both admin branches and go straight to the redeem check, and an
        // operator whose subcommand is neither create nor remove also falls through to it.
        if (sender.isOp()) {

            if (args[0].equals("create")) {

                // Expected form is create <fixed|bonus> <name> <amount> <usages> <days>, six
                // arguments including the subcommand.
                if (args.length < 6) {

                    sender.sendMessage("Неверное число аргументов!");
                    return true;

                }

                String name = args[2].toUpperCase();
                Promo promo = new Promo(name);

                if (promo.exists()) {

                    sender.sendMessage("Такого промокод уже существует");
                    return true;

                }

                // A type other than fixed or bonus creates nothing and falls through to the later
                // branches.
                if (args[1].equals("fixed")) {

                    int reward = Integer.parseInt(args[3]);
                    int usages = Integer.parseInt(args[4]);
                    int expiration = Integer.parseInt(args[5]);

                    promo.createFixed(reward, usages, expiration);

                    sender.sendMessage("Создан промокод " + name + " с фиксированным вознаграждением в размере " + reward + " на " + usages + " использований, истекающий через " + expiration + " дней");

                    return true;

                }

                if (args[1].equals("bonus")) {

                    // The admin types a percent, so 15 is stored as 0.15 and the reply multiplies
                    // it back to 15.0.
                    double bonus = Double.parseDouble(args[3]) / 100;
                    int usages = Integer.parseInt(args[4]);
                    int expiration = Integer.parseInt(args[5]);

                    promo.createBonus(bonus, usages, expiration);

                    sender.sendMessage("Создан промокод " + name + " на бонус к пополнению в размере " + bonus * 100 + " процентов на " + usages + " использований, истекающий через " + expiration + " дней");

                    return true;

                }

            }

            if (args[0].equals("remove")) {

                if (args.length < 2) {

                    sender.sendMessage("Неверное число аргументов!");
                    return true;

                }

                String name = args[1].toUpperCase();
                Promo promo = new Promo(name);

                if (!promo.exists()) {

                    sender.sendMessage("Такого промокода не существует");
                    return true;

                }

                promo.remove();

                sender.sendMessage("Удалён промокод " + name);

                return true;

            }

        }

        /*
         * Standart QiwiPlayer promocode system
         */

        if (args[0].equals("use")) {

            if (args.length < 2) {

                sender.sendMessage("Неверное число аргументов!");
                return true;

            }

            String name = args[1].toUpperCase();
            Promo promo = new Promo(name);

            if (!(sender instanceof Player)) {

                sender.sendMessage("Только для игроков!");
                return true;

            }

            Player p = (Player) sender;

            if (!promo.exists()) {

                p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);

                sender.sendMessage("§cТакого промокода не существует");

                return true;

            }

            // Bonus promos cannot be redeemed here; the message points the player to the pay
            // command instead.
            if (!promo.isFixed()) {

                p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);

                sender.sendMessage("§cЭтот промокод даёт бонус к пополнению баланса. Используй его так: §6/dn pay §850 §b" + name + "§c.");

                return true;

            }

            // Checked after the type test, and expired() also deletes the lapsed promo.
            if (promo.expired()) {

                p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);

                sender.sendMessage("§cЭтот промокод истёк");

                return true;

            }

            if (player.used(promo)) {

                p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);

                sender.sendMessage("§cТы уже использовал этот промокод!");
                return true;

            }

            p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);

            sender.sendMessage("§6Ты использовал промокод " + promo.getName());

            // Runs the configured QiwiPay.Command template as the console, replacing %player% with
            // the sender's name and %amount% with the promo's reward, e.g. 100.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),

                    MainConfiguration.getMain().getConfig().getString("QiwiPay.Command")
                            .replace("%player%", sender.getName())
                            .replace("%amount%", "" + promo.getReward()));
            // Recorded only after the reward command is dispatched; this decrements the promo's
            // usages and adds it to the player's used list, so the check above rejects a second
            // redemption.
            player.use(promo);

            return true;

        }

        // Returning false makes Bukkit show the command's usage text for unrecognised subcommands.
        return false;

    }

}
