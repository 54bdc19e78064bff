// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() { };
}
