// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/** An item with a count and an optional tag; damage lives in the tag under "Damage" as in the game. */
public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    public ItemStack(ItemLike item, int count, CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
        if (this.item != null && this.item.isDamageable(this)) m_41721_(m_41773_());
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        return new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize(this);
    }

    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    // tag

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    public void m_41749_(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    public boolean m_41793_() {
        return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    // damage

    public boolean m_41763_() {
        // An "Unbreakable" flag in the tag is ignored here; the game treats such a stack as not
        // damageable.
        return !m_41619_() && item.isDamageable(this);
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage(this);
    }

    /** Adds damage (no enchantments in the stand-in); true when the stack is now broken. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        // A zero or negative amount changes nothing here; the game applies a negative amount,
        // which lowers the damage.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || (entity instanceof Player p && p.m_150110_().f_35937_) || !m_41763_()) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // behaviour forwarded to the item

    public InteractionResult m_41661_(UseOnContext context) {
        // Forwards straight to the item; the game also refuses in adventure mode unless the tag
        // allows the block, and counts a use statistic on success.
        InteractionResult result = m_41720_().m_6225_(context);
        return result;
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public void m_41640_(LivingEntity target, Player attacker) {
        m_41720_().m_7579_(this, target, attacker);
    }

    public boolean m_41735_(BlockState state) {
        return m_41720_().m_8096_(state);
    }

    public boolean m_150926_(Slot slot, ClickAction action, Player player) {
        return m_41720_().m_142207_(this, slot, action, player);
    }

    public boolean m_150932_(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return m_41720_().m_142305_(this, other, slot, action, player, access);
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    // names and tooltips

    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        // The name is taken as literal text here; the game parses it as a JSON text component and
        // drops the name when it does not parse.
        if (display != null && display.m_128425_("Name", 8)) return Component.m_237113_(display.m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }

    /** Tooltip lines: the name, then what the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Only the name, the item's own lines and the Forge event appear here; the game also
        // colours the name by rarity and lists enchantments and attribute modifiers.
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    // save / load

    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new net.minecraft.resources.ResourceLocation(in.m_128461_("id")));
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"), in.m_128425_("tag", 10) ? in.m_128469_("tag").m_6426_() : null);
        return stack.m_41619_() ? f_41583_ : stack;
    }

    // comparisons

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        // Tags alone decide here; under Forge the two stacks' capabilities must also match.
        return Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // Forge

    public boolean hasCraftingRemainingItem() {
        return m_41720_().hasCraftingRemainingItem(this);
    }

    public ItemStack getCraftingRemainingItem() {
        return m_41720_().getCraftingRemainingItem(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (m_41619_()) return LazyOptional.empty();
        // Capabilities are built on first query from the item alone; Forge builds them when the
        // stack is created and fires an attach event so other code can add its own.
        if (!capabilitiesMade) {
            capabilitiesMade = true;
            capabilities = item.initCapabilities(this, tag);
        }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
