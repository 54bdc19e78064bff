/*
 * Declares deferred registrations for six recipe serializers and one recipe type, keyed by id
 * within each register. Entries are created only after each register is attached to the mod event
 * bus and the registry event fires; calling get() on a RegistryObject before then fails. Only
 * recycling gets its own recipe type here; the other five serializers have no matching type in
 * this class.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.content.recipe.ReusableToolShapedRecipe;
import com.talnetro.sacore.content.recipe.ReusableToolShapelessRecipe;
import com.talnetro.sacore.content.recipe.SupplyContainerCraftRecipe;
import com.talnetro.sacore.recipe.SupplyContainerExtractRecipe;
import com.talnetro.sacore.recipe.SupplyContainerRefillRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Both registers use the "sa_core" namespace. "recycling" appears in both SERIALIZERS and TYPES;
 * they are separate registries, so the shared name does not clash.
 */
public class ModRecipes {
    /**
     * The generic type ties this register to recipe serializers; recipe JSON "type" fields resolve
     * to these ids.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.f_256764_, "sa_core");
    /**
     * Holds recipe types, which let code look up all recipes of one kind, such as recycling.
     */
    public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.f_256954_, "sa_core");

    /**
     * Each supplier returns the recipe class's shared INSTANCE, so the registered serializer is
     * that same object.
     */
    public static final RegistryObject<RecipeSerializer<SupplyContainerCraftRecipe>> SUPPLY_CONTAINER_CRAFT_SERIALIZER = SERIALIZERS.register("supply_container_craft", () -> SupplyContainerCraftRecipe.Serializer.INSTANCE);
    /**
     * Pairs with RECYCLING_TYPE below, so recycling recipes have both a serializer and a type
     * under the same id.
     */
    public static final RegistryObject<RecipeSerializer<RecyclerRecipe>> RECYCLING_SERIALIZER = SERIALIZERS.register("recycling", () -> RecyclerRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeSerializer<ReusableToolShapedRecipe>> REUSABLE_TOOL_SHAPED_SERIALIZER = SERIALIZERS.register("reusable_tool_shaped", () -> ReusableToolShapedRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeSerializer<ReusableToolShapelessRecipe>> REUSABLE_TOOL_SHAPELESS_SERIALIZER = SERIALIZERS.register("reusable_tool_shapeless", () -> ReusableToolShapelessRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeSerializer<SupplyContainerExtractRecipe>> SUPPLY_CONTAINER_EXTRACT_SERIALIZER = SERIALIZERS.register("supply_container_extract", () -> SupplyContainerExtractRecipe.Serializer.INSTANCE);
    /**
     * The id is "supply_refill", not "supply_container_refill", so recipe files must reference it
     * by that shorter id.
     */
    public static final RegistryObject<RecipeSerializer<SupplyContainerRefillRecipe>> SUPPLY_REFILL_SERIALIZER = SERIALIZERS.register("supply_refill", () -> SupplyContainerRefillRecipe.Serializer.INSTANCE);
    /**
     * Like the serializers, this supplier returns the type's shared INSTANCE.
     */
    public static final RegistryObject<RecipeType<RecyclerRecipe>> RECYCLING_TYPE = TYPES.register("recycling", () -> RecyclerRecipe.Type.INSTANCE);
}
