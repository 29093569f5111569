// Stand-in for Paper's org.bukkit.Location: the stand-in server has no world.
package org.bukkit;

public class Location {
}
