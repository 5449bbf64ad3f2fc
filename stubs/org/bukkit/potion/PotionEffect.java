// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.potion;

/** Its components are named as the getters that are called; the stand-in keeps no time. */
public record PotionEffect(PotionEffectType getType, int duration, int amplifier) {
}
