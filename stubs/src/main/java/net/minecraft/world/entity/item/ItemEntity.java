// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, ages out after 6000 ticks, and is picked up by players touching it. */
public class ItemEntity extends Entity {
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, f_19796_.m_188500_() * 0.2D - 0.1D);
        m_32045_(stack);
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        item = stack;
    }

    public void m_32060_() {
        pickupDelay = 10;
    }

    public void m_32010_(int delay) {
        pickupDelay = delay;
    }

    @Override
    public Component m_7755_() {
        return item.m_41619_() ? super.m_7755_() : item.m_41786_();
    }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
        Vec3 motion = m_20184_();
        if (!m_20068_()) motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
        moveWithCollisions(motion);
        // Ground friction is fixed at 0.6 here, where the game uses the friction of the block
        // below; items also never bounce or merge with nearby stacks here.
        double friction = m_20096_() ? 0.98D * 0.6D : 0.98D;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98D, after.f_82481_ * friction);
        if (m_9236_().f_46443_) return;
        // Lifespan is fixed at 6000 ticks here, where Forge asks the stack.
        if (++age >= 6000) {
            m_146870_();
            return;
        }
        if (pickupDelay == 0) {
            // In the game the player's own movement step finds touching items; here the item
            // searches for players instead.
            for (Player player : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), p -> !p.m_5833_() && p.m_6084_())) {
                m_6123_(player);
                if (m_213877_()) break;
            }
        }
    }

    /** A player touches the item: it goes into their inventory as far as it fits. */
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay != 0) return;
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128451_("PickupDelay");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
