// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's registries, filled by the vanilla holder classes and by RegisterEvent. */
public final class BuiltInRegistries {
    /**
     * FluidType is a Forge class whose real registry is reached through ForgeRegistries, not
     * BuiltInRegistries; this stub keeps it here under the Forge key.
     */
    public static final MappedRegistry<FluidType> FLUID_TYPE = new MappedRegistry<>(ForgeRegistries.Keys.FLUID_TYPES);
    public static final MappedRegistry<Fluid> FLUID = new MappedRegistry<>(Registries.FLUID, new ResourceLocation("empty"));
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK, new ResourceLocation("air"));
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, new ResourceLocation("air"));
    /** ITEM */
    public static final MappedRegistry<Item> f_257033_ = ITEM;
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU);
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE, new ResourceLocation("pig"));
    public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = new MappedRegistry<>(Registries.f_256764_);
    public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = new MappedRegistry<>(Registries.f_256954_);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.f_279569_);
    public static final MappedRegistry<Potion> POTION = new MappedRegistry<>(Registries.POTION, new ResourceLocation("empty"));

    /** Stand-in: the registries in the order the loader fires RegisterEvent for them. */
    public static final List<MappedRegistry<?>> LOAD_ORDER = List.of(FLUID_TYPE, FLUID, BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU,
            SOUND_EVENT, ENTITY_TYPE, MOB_EFFECT, PARTICLE_TYPE, RECIPE_SERIALIZER, RECIPE_TYPE, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }
}
