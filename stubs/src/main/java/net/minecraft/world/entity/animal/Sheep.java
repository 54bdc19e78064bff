// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.IForgeShearable;

/** A plain white sheep (no AI, no regrowing in the stand-in): sheared once, it gives one to three white wool. */
public class Sheep extends LivingEntity implements IForgeShearable {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isShearable(ItemStack item, Level level, BlockPos pos) {
        return !sheared && m_6084_();
    }

    @Override
    public List<ItemStack> onSheared(Player player, ItemStack item, Level level, BlockPos pos, int fortune) {
        sheared = true;
        return List.of(new ItemStack(Items.f_41870_, 1 + f_19796_.m_188503_(3)));
    }
}
