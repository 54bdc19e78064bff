// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** An entity with health, attributes, effects, equipment and item use. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean f_20890_;
    public int f_20919_;
    protected float f_20898_;
    public int f_20916_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Every living entity gets these same four attributes at their defaults; the game builds
        // the set and the base values from the defaults registered for the type.
        for (Attribute a : new Attribute[]{Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22285_}) {
            attributes.put(a, new AttributeInstance(a));
        }
        health = m_21233_();
    }

    /** Stand-in: gives this entity an attribute it does not have yet (at the attribute's default). */
    protected AttributeInstance addAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    // health

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        // Forge's heal first posts LivingHealEvent, which can change or cancel the amount; no
        // event is posted here.
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /**
     * Hurts on the server side: respects the post-hit invulnerability window (only a bigger hit lands,
     * for the difference), posts Forge's LivingHurtEvent, reduces by armour, then lowers health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike the game, there is no LivingAttackEvent, shield blocking, knockback or hurt
        // sound, and the plain invulnerable flag is checked with no source able to bypass it.
        if (m_9236_().f_46443_ || m_20147_() || f_20890_ || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** Applies damage after the Forge hurt event and armour. */
    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        // The game also applies resistance, protection enchantments, absorption hearts and Forge's
        // LivingDamageEvent before lowering health; none of these happen here.
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    /** Armour reduction as in the game (armour and toughness attributes), unless the source bypasses armour. */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268490_)) return amount;
        float armor = (float) m_21133_(Attributes.f_22284_);
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(0.0F, Math.min(armor - amount / f, 20.0F));
        g = Math.max(armor / 5.0F, g);
        return amount * (1.0F - Math.min(20.0F, g) / 25.0F);
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        // Only the dead flag is set: unlike the game, there is no LivingDeathEvent, loot or
        // experience.
        f_20890_ = true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Unlike the game, there is no LivingFallEvent, no jump boost reduction and no fall sound.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // attributes

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? attribute.m_22082_() : instance.m_22135_();
    }

    // effects

    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (m_9236_().f_46443_) return false;
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return current.m_19558_(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    /** Ticks every active effect once and drops the ones that ran out. */
    protected void m_21217_() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.m_19552_(this, () -> { })) activeEffects.remove(effect, instance);
        }
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21166_(EquipmentSlot slot) {
    }

    /** Moves the attribute modifiers of changed equipment from the old stack to the new one. */
    protected void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (ItemStack.m_41728_(before, now)) continue;
            applyModifiers(before.m_41638_(slot), false);
            applyModifiers(now.m_41638_(slot), true);
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    private void applyModifiers(Multimap<Attribute, AttributeModifier> modifiers, boolean add) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
            AttributeInstance instance = attributes.get(e.getKey());
            if (instance == null) continue;
            instance.m_22120_(e.getValue().m_22209_());
            if (add) instance.m_22118_(e.getValue());
        }
    }

    // item use

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        // Forge posts LivingEntityUseItemEvent.Start here, which can change the duration or stop
        // the use; this does not.
        f_20935_ = stack;
        f_20936_ = stack.m_41779_();
        usedHand = hand;
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public void m_5810_() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    /** Lets go of the item being used early (releaseUsing with the ticks left). */
    public void m_21253_() {
        if (!f_20935_.m_41619_()) f_20935_.m_41674_(m_9236_(), this, f_20936_);
        m_5810_();
    }

    /** The use ran its full duration: finishUsingItem's result goes into the hand. */
    protected void m_8095_() {
        if (f_20935_.m_41619_()) return;
        InteractionHand hand = usedHand;
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        m_5810_();
        m_21008_(hand, result);
    }

    /** One tick of using the held item: onUseTick, count down, finish when the use duration is reached. */
    protected void updatingUsingItem() {
        if (!m_6117_()) return;
        ItemStack held = m_21120_(usedHand);
        if (!ItemStack.m_41656_(held, f_20935_)) {
            m_5810_();
            return;
        }
        f_20935_ = held;
        held.m_41720_().m_5929_(m_9236_(), this, held, f_20936_);
        // The game does not finish items marked useOnRelease, such as crossbows, at zero; this
        // finishes any item on the server.
        if (--f_20936_ == 0 && !m_9236_().f_46443_) m_8095_();
    }

    // tick

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_() && !m_213877_()) m_6153_();
        m_21217_();
    }

    /** Counts the death animation down; removes the entity after 20 ticks. */
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        updateEquipmentModifiers();
        if (!m_213877_()) m_8107_();
    }

    /** Moves the entity by its motion with gravity and drag. */
    public void m_8107_() {
        Vec3 motion = m_20184_();
        if (!m_20068_()) motion = motion.m_82520_(0.0D, -0.08D, 0.0D);
        moveWithCollisions(motion);
        // Ground friction is fixed at 0.546; the game uses the friction of the block below times
        // 0.91, so ice slides further, and it applies gravity after the move rather than before.
        float friction = m_20096_() ? 0.546F : 0.91F;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98D, after.f_82481_ * friction);
    }
}
