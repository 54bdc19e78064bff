// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
