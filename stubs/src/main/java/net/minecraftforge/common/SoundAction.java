// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common;

/** A named moment a fluid type plays a sound for (bucket fill, bucket empty...). */
public final class SoundAction {
    private final String name;

    public SoundAction(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundAction[" + name + "]";
    }
}
