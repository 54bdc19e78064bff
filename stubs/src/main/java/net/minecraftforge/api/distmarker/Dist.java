// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
