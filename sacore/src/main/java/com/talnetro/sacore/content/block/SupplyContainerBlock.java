/*
 * Turns a horizontally facing block into a counter of one item type, stored in the CONTENTS state
 * value and bounded by the capacity of the block's SupplyContainerItem. Using the block first
 * tries to insert the held item, and then, if insertion passes, hands items back into the player's
 * inventory. Each path first clamps a stored count that is out of range and writes the corrected
 * state back before using it. Placing the block reads the count from the item's charges, and
 * breaking it writes the count back onto a single dropped item. Collision outlines come from a
 * north shape rotated once per facing.
 */
package com.talnetro.sacore.content.block;

import com.talnetro.sacore.content.item.tool.SupplyContainerItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SupplyContainerBlock extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * The state range 0 to 64 is fixed for every container, while capacity comes from the item, so
     * every read of CONTENTS is clamped to that capacity.
     */
    public static final IntegerProperty CONTENTS =
            IntegerProperty.m_61631_("contents", 0, 64);

    private final VoxelShape northShape;
    private final VoxelShape eastShape;
    private final VoxelShape southShape;
    private final VoxelShape westShape;

    public SupplyContainerBlock(BlockBehaviour.Properties properties, VoxelShape northShape) {
        super(properties);
        this.northShape = northShape.m_83296_();
        // Each facing is one more quarter turn of the previous one, so the east, south and west
        // shapes must be built in this order.
        this.eastShape = rotateClockwise(this.northShape);
        this.southShape = rotateClockwise(this.eastShape);
        this.westShape = rotateClockwise(this.southShape);
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(CONTENTS, 0));
    }

    // Rotates every box of the shape by 90 degrees around the vertical axis of the block.
    private static VoxelShape rotateClockwise(VoxelShape shape) {
        // A one-element array lets the lambda below replace the accumulated shape, which it could
        // not do with a plain local variable.
        VoxelShape[] result = new VoxelShape[] { Shapes.m_83040_() };
        // Maps a box to (1 - maxZ, minX) through (1 - minZ, maxX) on the horizontal axes and keeps
        // Y as it is. For example, x 0 to 0.25 and z 0 to 0.5 becomes x 0.5 to 1 and z 0 to 0.25.
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                result[0] = Shapes.m_83110_(result[0], Shapes.m_83048_(
                        1 - maxZ, minY, minX,
                        1 - minZ, maxY, maxX
                )));
        return result[0].m_83296_();
    }

    private SupplyContainerItem containerItem() {
        // The cast assumes this block's item is always a SupplyContainerItem.
        return (SupplyContainerItem) m_5456_();
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        SupplyContainerItem item = containerItem();
        // Item charges above capacity or below zero are clamped so the state never starts out of
        // range.
        int stored = Mth.m_14045_(
                item.getCharges(context.m_43722_()),
                0,
                item.getCapacity()
        );
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(CONTENTS, stored);
    }

    public boolean accepts(ItemStack stack) {
        return stack.m_150930_(containerItem().getContainedItem());
    }

    public InteractionResult insertFromHand(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            boolean moveStack
    ) {
        ItemStack held = player.m_21120_(hand);
        SupplyContainerItem container = containerItem();
        if (!held.m_150930_(container.getContainedItem())) return InteractionResult.PASS;

        int capacity = container.getCapacity();
        int rawStored = state.m_61143_(CONTENTS);
        int stored = Mth.m_14045_(rawStored, 0, capacity);
        // Repair a stored count that exceeds this container's capacity.
        if (!level.m_5776_() && rawStored != stored) {
            state = state.m_61124_(CONTENTS, stored);
            level.m_7731_(pos, state, 2);
        }
        if (stored >= capacity) return InteractionResult.PASS;

        if (!level.m_5776_()) {
            // With moveStack the whole held count is offered, otherwise one item. Example:
            // capacity 32, stored 30, 16 held with moveStack gives moved = min(16, 2) = 2.
            int wanted = moveStack ? held.m_41613_() : 1;
            int moved = Math.min(wanted, capacity - stored);
            if (moved <= 0) return InteractionResult.PASS;
            // When the player's f_35937_ ability flag is set, the held stack keeps its count while
            // the container still fills.
            if (!player.m_150110_().f_35937_) held.m_41774_(moved);
            level.m_7731_(pos, state.m_61124_(CONTENTS, stored + moved), 2);
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.35f, 0.8f);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        ItemStack held = player.m_21120_(hand);
        SupplyContainerItem container = containerItem();

        // The player's m_6144_ state chooses between moving the whole stack and moving one item;
        // any result other than PASS ends the interaction here.
        InteractionResult insertion = insertFromHand(state, level, pos, player, hand, player.m_6144_());
        if (insertion != InteractionResult.PASS) return insertion;

        int capacity = container.getCapacity();
        int rawStored = state.m_61143_(CONTENTS);
        int stored = Mth.m_14045_(rawStored, 0, capacity);
        // The repair is repeated because insertFromHand returns before its own repair when the
        // held item does not match.
        if (!level.m_5776_() && rawStored != stored) {
            state = state.m_61124_(CONTENTS, stored);
            level.m_7731_(pos, state, 2);
        }

        if (held.m_41619_() && stored > 0) {
            if (!level.m_5776_()) {
                // Example: stored 40 and an item stack limit of 16 gives 16 items with m_6144_,
                // otherwise 1.
                int wanted = player.m_6144_()
                        ? Math.min(stored, container.getContainedItem().m_41459_())
                        : 1;
                int moved = addToInventory(player, container.getContainedItem(), wanted);
                // If nothing fits in the inventory, the state is left unchanged and the
                // interaction is still consumed.
                if (moved <= 0) return InteractionResult.CONSUME;
                // Only the count that actually reached the inventory is subtracted, so nothing is
                // lost when the inventory is partly full.
                level.m_7731_(pos, state.m_61124_(CONTENTS, stored - moved), 2);
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.35f, 1.15f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The loot parameters are ignored; the drop is always exactly one container item carrying
        // the clamped count.
        ItemStack drop = new ItemStack(m_5456_());
        SupplyContainerItem container = containerItem();
        int stored = Mth.m_14045_(state.m_61143_(CONTENTS), 0, container.getCapacity());
        SupplyContainerItem.setCharges(drop, stored);
        return List.of(drop);
    }

    // Returns how many items actually fit into the player's inventory.
    private static int addToInventory(Player player, Item item, int amount) {
        if (amount <= 0) return 0;
        ItemStack extracted = new ItemStack(item, amount);
        int before = extracted.m_41613_();
        // The inventory call shrinks the passed stack by what it accepts. Example: 16 offered, 10
        // fit, so 6 remain and 10 is returned.
        player.m_150109_().m_36054_(extracted);
        return before - extracted.m_41613_();
    }

    @Override
    public VoxelShape m_5940_(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context
    ) {
        return switch (state.m_61143_(FACING)) {
            case EAST -> eastShape;
            case SOUTH -> southShape;
            case WEST -> westShape;
            // The default branch covers NORTH and any other value.
            default -> northShape;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the default state set in the constructor
        // could not use them.
        builder.m_61104_(new Property[] { FACING, CONTENTS });
    }
}
