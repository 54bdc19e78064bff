// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common.capabilities;

/** A named kind of capability (energy, item handler...); providers answer it with a LazyOptional. */
public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
