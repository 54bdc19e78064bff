// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A plain iron golem (no AI in the stand-in) with its 100 health. */
public class IronGolem extends LivingEntity {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(100.0D);
        m_21153_(m_21233_());
    }
}
