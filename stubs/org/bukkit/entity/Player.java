/* Stand-in for Bukkit's Player: a player who is not op; a sound played to it is printed. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name) {
        // Never op here, unlike a Bukkit player.
        super(name, false);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + getName() + "] sound " + sound);
    }

}
