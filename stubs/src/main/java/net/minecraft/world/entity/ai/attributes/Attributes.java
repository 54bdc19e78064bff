// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.ai.attributes;

/**
 * Defaults and ranges match the game, but nothing is registered or marked syncable.
 */
public class Attributes {
    public static final Attribute f_22276_ = create("generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22279_ = create("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute f_22281_ = create("generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22283_ = create("generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute f_22284_ = create("generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute f_22285_ = create("generic.armor_toughness", 0.0D, 0.0D, 20.0D);

    private static Attribute create(String name, double defaultValue, double min, double max) {
        return new Attribute("attribute.name." + name, defaultValue, min, max);
    }
}
