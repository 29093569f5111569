// Stand-in for Paper's org.bukkit.Sound: the sounds that RiotChat plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_EXPERIENCE_ORB_PICKUP
}
