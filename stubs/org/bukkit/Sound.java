/* Stand-in for Bukkit's Sound: only the sounds this plug-in plays. */
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_PLACE, ENTITY_PLAYER_LEVELUP
}
