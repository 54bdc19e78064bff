// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A creative tab: title, icon and the stacks its display generator offers. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private ItemStack iconItemStack;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component m_40786_() {
        return displayName;
    }

    public ItemStack m_40787_() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** Stand-in: runs the tab's display generator as the game does when building the tab, and returns its entries in order. */
    public List<ItemStack> buildDisplayItemsStandIn() {
        List<ItemStack> entries = new ArrayList<>();
        displayItemsGenerator.m_257865_(new ItemDisplayParameters(FeatureFlagSet.ALL, false), (stack, visibility) -> {
            // Every accepted stack is kept in order whatever its visibility, and repeats are
            // allowed; the game sorts entries into the tab and search lists by visibility and
            // throws when the same stack is added twice to a tab.
            if (stack.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            entries.add(stack);
        });
        return entries;
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        public Builder m_257941_(Component title) {
            displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }

    public interface Output {
        void m_246342_(ItemStack stack, TabVisibility visibility);

        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
