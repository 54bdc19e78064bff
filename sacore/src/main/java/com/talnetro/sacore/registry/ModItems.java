/*
 * Declares the mod's items as deferred registry entries. Each field pairs a registry name with a
 * supplier, so no item is constructed when the class loads, only when the item registry fires. Two
 * private helpers cover the repeated shapes: plain items with default properties, and crafting
 * tools built from a durability. Most other entries call a vanilla or mod item constructor with
 * fixed numbers. Two entries subclass a vanilla item inline: the scissors, to change their
 * crafting remainder, and the rope, to change what a use on a block does. Other classes reach the
 * built items through each field's get().
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.block.RopeBlock;
import com.talnetro.sacore.content.item.custom.DrinkItem;
import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.item.custom.HealingItem;
import com.talnetro.sacore.content.item.custom.JerryCanItem;
import com.talnetro.sacore.content.item.custom.ThrowableItem;
import com.talnetro.sacore.content.item.custom.ToxicDrinkItem;
import com.talnetro.sacore.content.item.tool.CoreToolWeaponItem;
import com.talnetro.sacore.content.item.tool.CraftingToolItem;
import com.talnetro.sacore.content.item.tool.LunchBagItem;
import com.talnetro.sacore.content.item.tool.SAMultitoolItem;
import com.talnetro.sacore.content.item.tool.SATier;
import com.talnetro.sacore.content.item.tool.SawItem;
import com.talnetro.sacore.content.item.tool.SupplyContainerItem;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item registrations under "sa_core". The block items of ModBlocks.registerBlock are added to
 * ITEMS there; ROPE and the four supply containers are the block items made here. Every block
 * lookup stays inside a supplier, because ModBlocks itself registers into ITEMS while it loads.
 */
public class ModItems {

    /**
     * Every RegistryObject here stays empty until this register is attached to the mod event bus
     * and the item registry event runs. Calling get() before that throws, so each constructor call
     * sits inside a lambda.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sa_core");

    // Raw materials and parts
    public static final RegistryObject<Item> METAL_SCRAP = simple("metal_scrap");
    public static final RegistryObject<Item> SCRAP_NUGGET = simple("scrap_nugget");
    public static final RegistryObject<Item> ELECTRIC_SCRAP = simple("electric_scrap");
    public static final RegistryObject<Item> NAILS = simple("nails");
    public static final RegistryObject<Item> SCREWS = simple("screws");
    public static final RegistryObject<Item> PAPERCLIP = simple("paperclip");
    public static final RegistryObject<Item> WIRE = simple("wire");
    public static final RegistryObject<Item> COPPER_WIRE = simple("copper_wire");
    public static final RegistryObject<Item> INSULATED_COPPER_WIRE = simple("insulated_copper_wire");
    public static final RegistryObject<Item> METAL_PIPE = simple("metal_pipe");
    public static final RegistryObject<Item> DUCT_PIPE = simple("duct_pipe");
    public static final RegistryObject<Item> SAW_BLADE = simple("saw_blade");
    public static final RegistryObject<Item> METAL_SHEET = simple("metal_sheet");
    public static final RegistryObject<Item> SMALL_METAL_SHEET = simple("small_metal_sheet");
    public static final RegistryObject<Item> ASHEN_STEEL_MIXTURE = simple("ashen_steel_mixture");
    public static final RegistryObject<Item> ASHEN_STEEL_INGOT = simple("ashen_steel_ingot");
    public static final RegistryObject<Item> ASHEN_STEEL_NUGGET = simple("ashen_steel_nugget");
    public static final RegistryObject<Item> ASHEN_STEEL_ROD = simple("ashen_steel_rod");
    public static final RegistryObject<Item> DIAMOND_NUGGET = simple("diamond_nugget");
    public static final RegistryObject<Item> NETHERITE_NUGGET = simple("netherite_nugget");
    public static final RegistryObject<Item> SHORT_HANDLE = simple("short_handle");
    public static final RegistryObject<Item> LONG_HANDLE = simple("long_handle");

    // Supply containers: block items of their ModBlocks blocks, each holding up to 64 of its content.
    public static final RegistryObject<Item> BOX_OF_NAILS = ITEMS.register("box_of_nails",
            () -> new SupplyContainerItem(ModBlocks.BOX_OF_NAILS.get(), new Item.Properties(), NAILS, 64));
    /**
     * The content goes in as the RegistryObject itself, a supplier, rather than NAILS.get(), so
     * resolving it is left to SupplyContainerItem.
     */
    public static final RegistryObject<Item> BOX_OF_SCREWS = ITEMS.register("box_of_screws",
            () -> new SupplyContainerItem(ModBlocks.BOX_OF_SCREWS.get(), new Item.Properties(), SCREWS, 64));
    public static final RegistryObject<Item> BOX_OF_PAPERCLIPS = ITEMS.register("box_of_paperclips",
            () -> new SupplyContainerItem(ModBlocks.BOX_OF_PAPERCLIPS.get(), new Item.Properties(), PAPERCLIP, 64));
    /**
     * A vanilla item has no RegistryObject here, so it is wrapped in a lambda to fit the same
     * supplier parameter.
     */
    public static final RegistryObject<Item> GUNPOWDER_BOTTLE = ITEMS.register("gunpowder_bottle",
            () -> new SupplyContainerItem(ModBlocks.GUNPOWDER_BOTTLE.get(), new Item.Properties(), () -> Items.f_42403_, 64));

    // Scrap and ashen steel tools
    public static final RegistryObject<Item> SCRAP_AXE = ITEMS.register("scrap_axe",
            () -> new AxeItem(SATier.SCRAP, 6.0F, -3.1F, new Item.Properties()));
    /**
     * In each tool line the two numbers are the vanilla attack damage and attack speed modifiers.
     * For the axe above, speed is the base 4.0 minus 3.1, about 0.9 swings a second, and damage is
     * 1 + 6.0 + the SCRAP tier's damage bonus.
     */
    public static final RegistryObject<Item> SCRAP_HOE = ITEMS.register("scrap_hoe",
            () -> new HoeItem(SATier.SCRAP, 0, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> SCRAP_PICKAXE = ITEMS.register("scrap_pickaxe",
            () -> new PickaxeItem(SATier.SCRAP, 1, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> SCRAP_SHOVEL = ITEMS.register("scrap_shovel",
            () -> new ShovelItem(SATier.SCRAP, 1.5F, -3.0F, new Item.Properties()));
    /**
     * SAMultitoolItem gets only the tier and properties from here, no damage or speed numbers.
     */
    public static final RegistryObject<Item> SCRAP_MULTITOOL = ITEMS.register("scrap_multitool",
            () -> new SAMultitoolItem(SATier.SCRAP, new Item.Properties()));
    /**
     * The ashen steel set repeats the scrap numbers exactly, so the two sets differ only through
     * their SATier.
     */
    public static final RegistryObject<Item> ASHEN_STEEL_AXE = ITEMS.register("ashen_steel_axe",
            () -> new AxeItem(SATier.ASHEN_STEEL, 6.0F, -3.1F, new Item.Properties()));
    public static final RegistryObject<Item> ASHEN_STEEL_HOE = ITEMS.register("ashen_steel_hoe",
            () -> new HoeItem(SATier.ASHEN_STEEL, 0, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> ASHEN_STEEL_PICKAXE = ITEMS.register("ashen_steel_pickaxe",
            () -> new PickaxeItem(SATier.ASHEN_STEEL, 1, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> ASHEN_STEEL_SHOVEL = ITEMS.register("ashen_steel_shovel",
            () -> new ShovelItem(SATier.ASHEN_STEEL, 1.5F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> ASHEN_STEEL_MULTITOOL = ITEMS.register("ashen_steel_multitool",
            () -> new SAMultitoolItem(SATier.ASHEN_STEEL, new Item.Properties()));

    // Hand tools: reusable in crafting, one durability per use
    public static final RegistryObject<Item> CAN_OPENER = craftingTool("can_opener", 64);
    /**
     * Hand tools made by craftingTool differ only in name and durability, for example 64 for the
     * can opener and 128 here.
     */
    public static final RegistryObject<Item> PLIERS = craftingTool("pliers", 128);
    public static final RegistryObject<Item> SCREWDRIVE = craftingTool("screwdrive", 128);
    /**
     * The scissors stay a vanilla ShearsItem with 128 durability, keeping shears behavior in the
     * world. The anonymous subclass only changes what a recipe leaves in the grid.
     */
    public static final RegistryObject<Item> SCISSOR = ITEMS.register("scissor", () -> new ShearsItem(new Item.Properties().m_41503_(128)) {
        @Override
        public boolean hasCraftingRemainingItem(ItemStack stack) {
            // Always true, so a recipe that uses the scissors asks getCraftingRemainingItem below
            // what to leave in their slot instead of simply consuming them.
            return true;
        }

        @Override
        public ItemStack getCraftingRemainingItem(ItemStack stack) {
            // The remainder is computed from the consumed stack by the CraftingToolItem helper, so
            // scissors come back from crafting one durability lower, like the hand tools.
            return CraftingToolItem.oneDurabilityLower(stack);
        }
    });
    public static final RegistryObject<Item> MORTAR_AND_PESTLE = craftingTool("mortar_and_pestle", 64);
    /**
     * Crowbar, claw hammer, bolt cutter, wrench and metal saw all get 250 durability and differ
     * only in the two doubles passed to CoreToolWeaponItem.
     */
    public static final RegistryObject<Item> CROWBAR = ITEMS.register("crowbar",
            () -> new CoreToolWeaponItem(new Item.Properties().m_41503_(250), 5.0D, -3.0D));
    public static final RegistryObject<Item> CLAW_HAMMER = ITEMS.register("claw_hammer",
            () -> new CoreToolWeaponItem(new Item.Properties().m_41503_(250), 4.0D, -2.8D));
    public static final RegistryObject<Item> BOLT_CUTTER = ITEMS.register("bolt_cutter",
            () -> new CoreToolWeaponItem(new Item.Properties().m_41503_(250), 3.0D, -3.0D));
    public static final RegistryObject<Item> WRENCH = ITEMS.register("wrench",
            () -> new CoreToolWeaponItem(new Item.Properties().m_41503_(250), 3.5D, -2.8D));
    public static final RegistryObject<Item> METAL_SAW = ITEMS.register("metal_saw",
            () -> new CoreToolWeaponItem(new Item.Properties().m_41503_(250), 3.0D, -2.6D));
    /**
     * The saw uses its own SawItem class with the same 250 durability and no extra numbers.
     */
    public static final RegistryObject<Item> SAW = ITEMS.register("saw",
            () -> new SawItem(new Item.Properties().m_41503_(250)));
    /**
     * The razor is a plain item with no durability, unlike the tools around it.
     */
    public static final RegistryObject<Item> RAZOR = simple("razor");
    /**
     * The matchbox is a vanilla FlintAndSteelItem with 64 durability.
     */
    public static final RegistryObject<Item> MATCHBOX = ITEMS.register("matchbox",
            () -> new FlintAndSteelItem(new Item.Properties().m_41503_(64)));

    // Textiles
    public static final RegistryObject<Item> CLOTH = simple("cloth");
    public static final RegistryObject<Item> RAGS = simple("rags");
    public static final RegistryObject<Item> DIRTY_RAGS = simple("dirty_rags");
    /**
     * The only non-plain textile; ItemTooltipHandler gives it two tooltip lines.
     */
    public static final RegistryObject<Item> STERILIZED_RAGS = ITEMS.register("sterilized_rags",
            () -> new HealingItem(new Item.Properties()));
    public static final RegistryObject<Item> DISH_TOWEL = simple("dish_towel");
    public static final RegistryObject<Item> FIBER_FABRIC = simple("fiber_fabric");
    public static final RegistryObject<Item> POLYESTER = simple("polyester");
    public static final RegistryObject<Item> POLYESTER_THREAD = simple("polyester_thread");
    public static final RegistryObject<Item> THREAD = simple("thread");
    public static final RegistryObject<Item> KEVLAR = simple("kevlar");
    public static final RegistryObject<Item> KEVLAR_THREAD = simple("kevlar_thread");
    public static final RegistryObject<Item> LEATHER_STRIP = simple("leather_strip");
    public static final RegistryObject<Item> FABRIC_PATCH = simple("fabric_patch");
    public static final RegistryObject<Item> SPONGE = simple("sponge");

    // The rope places its block; used while sneaking on a rope, it extends that rope downward.
    public static final RegistryObject<Item> ROPE = ITEMS.register("rope",
            () -> new BlockItem(ModBlocks.ROPE.get(), new Item.Properties()) {
                // Only a sneaking player clicking directly on a rope block takes the extend path;
                // every other use keeps the normal block item behavior.
                @Override
                public InteractionResult m_6225_(UseOnContext context) {
                    Player player = context.m_43723_();
                    BlockPos pos = context.m_8083_();
                    // A use with no player, without sneaking, or on any other block falls through
                    // to the normal placement below.
                    if (player != null && player.m_6144_()
                            && context.m_43725_().m_8055_(pos).m_60734_() instanceof RopeBlock rope) {
                        // The result of extendDown is returned as is, so this branch never also
                        // places a rope at the clicked face.
                        return rope.extendDown(context.m_43725_(), pos, player, context.m_43722_());
                    }
                    // Ordinary block item use, which places the rope block.
                    return super.m_6225_(context);
                }
            });

    // Liquids and chemicals
    public static final RegistryObject<Item> ALCOHOL = ITEMS.register("alcohol",
            () -> new ToxicDrinkItem(new Item.Properties(), false));
    /**
     * ALCOHOL above passes an extra false and sets no durability. These two use the one-argument
     * constructor with a durability of 16.
     */
    public static final RegistryObject<Item> RUBBING_ALCOHOL = ITEMS.register("rubbing_alcohol",
            () -> new ToxicDrinkItem(new Item.Properties().m_41503_(16)));
    public static final RegistryObject<Item> CLEANING_LIQUID = ITEMS.register("cleaning_liquid",
            () -> new ToxicDrinkItem(new Item.Properties().m_41503_(16)));
    /**
     * Antiseptic, medical adhesive and glue are crafting tools with 16 uses each.
     */
    public static final RegistryObject<Item> ANTISEPTIC = craftingTool("antiseptic", 16);
    public static final RegistryObject<Item> MEDICAL_ADHESIVE = craftingTool("medical_adhesive", 16);
    public static final RegistryObject<Item> GLUE = craftingTool("glue", 16);
    public static final RegistryObject<Item> FERMENTED_MASH = simple("fermented_mash");
    /**
     * CommonEvents gives charcoal dust, sulfur and sulfur dust furnace burn times of 800, 2400 and
     * 1200 ticks.
     */
    public static final RegistryObject<Item> CHARCOAL_DUST = simple("charcoal_dust");
    public static final RegistryObject<Item> SULFUR = simple("sulfur");
    public static final RegistryObject<Item> SULFUR_DUST = simple("sulfur_dust");

    // Containers
    public static final RegistryObject<Item> EMPTY_CAN = ITEMS.register("empty_can",
            () -> new ThrowableItem(new Item.Properties(), 1.0F, SoundEvents.f_12442_, ThrowableItem.ImpactMode.BOUNCE_DROP));
    /**
     * The three cans are built identically; only their registry names differ.
     */
    public static final RegistryObject<Item> TIN_CAN = ITEMS.register("tin_can",
            () -> new ThrowableItem(new Item.Properties(), 1.0F, SoundEvents.f_12442_, ThrowableItem.ImpactMode.BOUNCE_DROP));
    public static final RegistryObject<Item> DENTED_CAN = ITEMS.register("dented_can",
            () -> new ThrowableItem(new Item.Properties(), 1.0F, SoundEvents.f_12442_, ThrowableItem.ImpactMode.BOUNCE_DROP));
    /**
     * The glass bottle uses the constructor without an ImpactMode, so it gets ThrowableItem's
     * behavior for that constructor instead of BOUNCE_DROP.
     */
    public static final RegistryObject<Item> EMPTY_GLASS_BOTTLE = ITEMS.register("empty_glass_bottle",
            () -> new ThrowableItem(new Item.Properties(), 1.0F, SoundEvents.f_12442_));
    public static final RegistryObject<Item> EMPTY_SPRAY_CAN = simple("empty_spray_can");
    public static final RegistryObject<Item> JERRY_CAN = ITEMS.register("jerry_can",
            () -> new JerryCanItem(new Item.Properties()));
    /**
     * A vanilla BucketItem for the gasoline fluid from ModFluids, given a vanilla item and a count
     * of 1 through its properties.
     */
    public static final RegistryObject<Item> GASOLINE_BUCKET = ITEMS.register("gasoline_bucket",
            () -> new BucketItem(ModFluids.GASOLINE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * The clean and dirty bottles are the same DrinkItem class and differ only in this boolean:
     * false here, true for DIRTY_WATER_BOTTLE.
     */
    public static final RegistryObject<Item> WATER_BOTTLE = ITEMS.register("water_bottle",
            () -> new DrinkItem(new Item.Properties(), false));
    /**
     * A plain item. CommonEvents takes one of it and gives a DIRTY_WATER_BOTTLE when it is used on
     * a layered cauldron or aimed at a water source block.
     */
    public static final RegistryObject<Item> WATER_BOTTLE_EMPTY = simple("water_bottle_empty");
    public static final RegistryObject<Item> DIRTY_WATER_BOTTLE = ITEMS.register("dirty_water_bottle",
            () -> new DrinkItem(new Item.Properties(), true));
    /**
     * CommonEvents lets cardboard burn for 200 ticks in a furnace.
     */
    public static final RegistryObject<Item> CARDBOARD = simple("cardboard");
    public static final RegistryObject<Item> PLASTIC = simple("plastic");
    public static final RegistryObject<Item> PLASTIC_PLATE = simple("plastic_plate");
    /**
     * The plastic bag and the lunch bag are both LunchBagItem with identical properties, so they
     * behave the same apart from their names.
     */
    public static final RegistryObject<Item> PLASTIC_BAG = ITEMS.register("plastic_bag",
            () -> new LunchBagItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> LUNCH_BAG = ITEMS.register("lunch_bag",
            () -> new LunchBagItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RUBBER = simple("rubber");
    public static final RegistryObject<Item> SCRAP_WOOD = simple("scrap_wood");
    /**
     * Duct tape and adhesive tape are crafting tools with 32 uses.
     */
    public static final RegistryObject<Item> DUCT_TAPE = craftingTool("duct_tape", 32);
    public static final RegistryObject<Item> ADHESIVE_TAPE = craftingTool("adhesive_tape", 32);

    // Salvage goods
    public static final RegistryObject<Item> BATTERY = simple("battery");
    public static final RegistryObject<Item> CAMERA = simple("camera");
    public static final RegistryObject<Item> CELLPHONE = simple("cellphone");
    public static final RegistryObject<Item> SMARTPHONE = simple("smartphone");
    public static final RegistryObject<Item> CLASSIC_WATCH = simple("classic_watch");
    public static final RegistryObject<Item> MONEY = simple("money");
    public static final RegistryObject<Item> MONEY_BUNDLE = simple("money_bundle");
    public static final RegistryObject<Item> HAIR_GEL = simple("hair_gel");

    public static final RegistryObject<Item> GENERATOR_MANUAL = ITEMS.register("generator_manual",
            () -> new GeneratorManualItem(new Item.Properties().m_41487_(1)));

    /**
     * Builds a plain Item with default properties. The name becomes the registry path under
     * sa_core and must not repeat, since DeferredRegister rejects a second registration of the
     * same name.
     */
    private static RegistryObject<Item> simple(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Builds a CraftingToolItem and passes the given durability to m_41503_. For example,
     * craftingTool("glue", 16) gives glue 16 uses at one per craft.
     */
    private static RegistryObject<Item> craftingTool(String name, int durability) {
        return ITEMS.register(name, () -> new CraftingToolItem(new Item.Properties().m_41503_(durability)));
    }
}
