// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Stand-in: a player taking the result of a crafting grid, as the result slot of a crafting menu does. */
public final class StandInCrafting {
    private StandInCrafting() {
    }

    /**
     * Finds the matching crafting recipe, assembles the result, fires ItemCraftedEvent, takes one item
     * from each filled slot and puts back the recipe's remaining items, then gives the result to the
     * player (dropping what does not fit). Returns the crafted stack, or empty when nothing matches.
     */
    public static ItemStack craft(Player player, CraftingContainer grid) {
        Level level = player.m_9236_();
        RecipeManager manager = RecipeManager.shared();
        Optional<CraftingRecipe> recipe = manager.m_44015_(RecipeType.f_44107_, grid, level);
        if (recipe.isEmpty()) return ItemStack.f_41583_;
        ItemStack result = recipe.get().m_5874_(grid, level.m_9598_());
        if (result.m_41619_()) return ItemStack.f_41583_;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));

        // Like the game, the remaining items come from the recipe that matches the grid now (the event
        // may have changed it); with none, every slot keeps its stack.
        NonNullList<ItemStack> remaining;
        Optional<CraftingRecipe> now = manager.m_44015_(RecipeType.f_44107_, grid, level);
        if (now.isPresent()) {
            remaining = now.get().m_7457_(grid);
        } else {
            remaining = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
            for (int i = 0; i < grid.m_6643_(); i++) remaining.set(i, grid.m_8020_(i));
        }
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack current = grid.m_8020_(i);
            ItemStack rest = remaining.get(i);
            if (!current.m_41619_()) {
                grid.m_7407_(i, 1);
                current = grid.m_8020_(i);
            }
            if (rest.m_41619_()) continue;
            if (current.m_41619_()) {
                grid.m_6836_(i, rest);
            } else if (ItemStack.m_150942_(current, rest)) {
                rest.m_41769_(current.m_41613_());
                grid.m_6836_(i, rest);
            } else if (!player.m_150109_().m_36054_(rest)) {
                player.m_36176_(rest, false);
            }
        }
        ItemStack given = result.m_41777_();
        if (!player.m_150109_().m_36054_(given) && !given.m_41619_()) player.m_36176_(given, false);
        return result;
    }
}
