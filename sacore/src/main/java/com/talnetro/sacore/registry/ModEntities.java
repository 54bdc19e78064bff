/*
 * Registers a single entity type, sa_core:thrown_item, whose instances come from
 * ThrownItemEntity's constructor reference.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.entity.ThrownItemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sa_core");

    /**
     * The builder chain runs inside the supplier, so nothing is built until registration;
     * MobCategory.MISC is the category passed with the factory, and m_20712_ receives the same
     * string as the registry path.
     */
    public static final RegistryObject<EntityType<ThrownItemEntity>> THROWN_ITEM = ENTITY_TYPES.register(
            "thrown_item",
            () -> EntityType.Builder.<ThrownItemEntity>m_20704_(ThrownItemEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_("thrown_item")
    );
}
