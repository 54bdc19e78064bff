// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.List;

/** A player: inventory, abilities, hunger, open menu; positioned by the host (no physics of its own). */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities f_36077_ = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private final String name;
    /** Stand-in: messages shown to this player through displayClientMessage, in order. */
    public final List<Component> displayedMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        addAttribute(Attributes.f_22281_).m_22100_(1.0D);
        addAttribute(Attributes.f_22283_);
        m_21051_(Attributes.f_22279_).m_22100_(0.1D);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return f_36077_;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    public boolean m_7500_() {
        return f_36077_.f_35937_;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public float m_20192_() {
        // The game lowers this to 0.4 when swimming or gliding; here the eye height is only ever
        // 1.27 or 1.62.
        return m_6144_() ? 1.27F : 1.62F;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    /** Throws the stack out from eye height along the look (or in a random direction); the level gets it on the server. */
    public ItemEntity m_7197_(ItemStack stack, boolean throwRandomly, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        // includeThrowerName is ignored here; the game records the thrower's UUID on the drop when
        // it is set.
        drop.m_32010_(40);
        if (throwRandomly) {
            float speed = f_19796_.m_188501_() * 0.5F;
            float angle = f_19796_.m_188501_() * ((float) Math.PI * 2F);
            drop.m_20334_(-Math.sin(angle) * speed, 0.2D, Math.cos(angle) * speed);
        } else {
            // The game adds a small random spread to this throw; here the drop goes exactly along
            // the look, lifted by 0.1.
            drop.m_20256_(m_20252_(1.0F).m_82490_(0.3D).m_82520_(0.0D, 0.1D, 0.0D));
        }
        if (!m_9236_().f_46443_) m_9236_().m_7967_(drop);
        return drop;
    }

    public void m_36399_(float exhaustion) {
        if (!f_36077_.f_35934_ && !m_9236_().f_46443_) f_36097_.m_38703_(exhaustion);
    }

    public void m_5661_(Component message, boolean actionBar) {
        displayedMessages.add(message);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Here invulnerability blocks every source; the game lets sources that bypass
        // invulnerability through and scales damage by difficulty.
        if (f_36077_.f_35934_) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // The game skips this when the keepInventory rule is on; here the rule is not checked.
        if (!m_9236_().f_46443_ && !m_5833_()) inventory.m_36071_();
    }

    @Override
    protected void m_6153_() {
        ++f_20919_;
    }

    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            f_36097_.m_38710_(this);
            if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
            f_36096_.m_38946_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Players are moved by the host, not by the stand-in's physics. */
    @Override
    public void m_8107_() {
    }
}
