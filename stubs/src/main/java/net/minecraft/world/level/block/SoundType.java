// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block;

/** The set of sounds a block makes; the stand-in keeps its name. */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_56725_ = new SoundType("netherite_block");
    public static final SoundType f_154666_ = new SoundType("copper");

    private final String name;

    public SoundType(String name) { this.name = name; }

    @Override public String toString() { return "SoundType[" + name + "]"; }
}
