// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a few of the game's sound events; the real class holds one field for every vanilla
 * sound.
 */
public class SoundEvents {
    public static final SoundEvent f_11713_ = register("item.book.page_turn");
    public static final SoundEvent f_11763_ = register("block.composter.empty");
    public static final SoundEvent f_11765_ = register("block.composter.fill_success");
    public static final SoundEvent f_11766_ = register("block.composter.ready");
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    public static final SoundEvent f_11781_ = register("item.bucket.fill");
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12442_ = register("block.stone.hit");
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");
    public static final SoundEvent f_12642_ = register("block.wool.place");
    public static final SoundEvent f_184214_ = register("item.honey_bottle.drink");

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.m_262824_(id));
    }
}
