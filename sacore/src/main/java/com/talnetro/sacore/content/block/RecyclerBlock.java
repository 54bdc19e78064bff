/*
 * Builds a two-cell machine. The block the player places becomes the main half, which ticks,
 * renders its model and opens the menu. After placement, a SECONDARY copy with the same FACING is
 * set beside it and stays invisible. Container and menu lookups at either half go through
 * getMainPos to the main position. Replacing either half also removes its partner if that partner
 * is still in place. Shapes for each facing are built once from north-facing templates: collision
 * covers only the cell's own half, while the outline joins both halves.
 */
package com.talnetro.sacore.content.block;

import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Implements WorldlyContainerHolder so a container lookup at either cell returns the hopper
 * container of the main half's block entity.
 */
public class RecyclerBlock extends BaseEntityBlock implements WorldlyContainerHolder {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    /**
     * False on the half that ticks, renders and serves the menu; true on its partner.
     */
    public static final BooleanProperty SECONDARY = BooleanProperty.m_61465_("secondary");

    /**
     * Template for the main half facing north, in sixteenths of a block. Some boxes reach y 20, so
     * the shape rises 4/16 above the cell.
     */
    private static final VoxelShape MAIN_NORTH = Shapes.m_83124_(
            Block.m_49796_(0.0D, 6.0D, 1.0D, 10.0D, 14.0D, 15.0D),
            Block.m_49796_(0.0D, 14.0D, 1.0D, 10.0D, 18.0D, 15.0D),
            Block.m_49796_(0.0D, 18.0D, 0.0D, 11.0D, 20.0D, 2.0D),
            Block.m_49796_(0.0D, 18.0D, 14.0D, 11.0D, 20.0D, 16.0D),
            Block.m_49796_(9.0D, 18.0D, 2.0D, 11.0D, 20.0D, 14.0D),
            Block.m_49796_(10.0D, 0.0D, 4.0D, 16.0D, 14.0D, 12.0D),
            Block.m_49796_(8.0D, 0.0D, 1.0D, 10.0D, 6.0D, 3.0D),
            Block.m_49796_(8.0D, 0.0D, 13.0D, 10.0D, 6.0D, 15.0D)).m_83296_();

    /**
     * Template for the partner facing north. The partner then sits on the low-x (west) side, so
     * its rim boxes touch x 16 where the main half's rim starts at x 0.
     */
    private static final VoxelShape SECONDARY_NORTH = Shapes.m_83124_(
            Block.m_49796_(1.0D, 6.0D, 1.0D, 16.0D, 14.0D, 15.0D),
            Block.m_49796_(1.0D, 14.0D, 1.0D, 16.0D, 18.0D, 15.0D),
            Block.m_49796_(0.0D, 18.0D, 0.0D, 16.0D, 20.0D, 2.0D),
            Block.m_49796_(0.0D, 18.0D, 14.0D, 16.0D, 20.0D, 16.0D),
            Block.m_49796_(0.0D, 18.0D, 2.0D, 2.0D, 20.0D, 14.0D),
            Block.m_49796_(1.0D, 0.0D, 1.0D, 3.0D, 6.0D, 3.0D),
            Block.m_49796_(1.0D, 0.0D, 13.0D, 3.0D, 6.0D, 15.0D)).m_83296_();

    private static final VoxelShape[] MAIN_SHAPES = buildRotatedShapes(MAIN_NORTH);
    private static final VoxelShape[] SECONDARY_SHAPES = buildRotatedShapes(SECONDARY_NORTH);
    /**
     * Static fields initialise in textual order, so these two must stay after MAIN_SHAPES and
     * SECONDARY_SHAPES. Their builders read those arrays and would find them null otherwise.
     */
    private static final VoxelShape[] MAIN_SELECTION_SHAPES = buildMainSelectionShapes();
    private static final VoxelShape[] SECONDARY_SELECTION_SHAPES = buildSecondarySelectionShapes();

    public RecyclerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false)
                .m_61124_(SECONDARY, false));
    }

    // The secondary half sits to the counter-clockwise side of the main half.
    private static BlockPos secondaryPos(BlockPos mainPos, Direction facing) {
        return mainPos.m_121945_(facing.m_122428_());
    }

    /**
     * Undoes secondaryPos by stepping to the opposite horizontal side, so mainPos(secondaryPos(p,
     * f), f) gives back p.
     */
    private static BlockPos mainPos(BlockPos secondaryPos, Direction facing) {
        return secondaryPos.m_121945_(facing.m_122427_());
    }

    /**
     * Callers resolve the position here before any block entity lookup, so both cells share one
     * inventory and one menu.
     */
    private static BlockPos getMainPos(BlockPos pos, BlockState state) {
        if (state.m_61143_(SECONDARY)) {
            return mainPos(pos, state.m_61143_(FACING));
        }
        return pos;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RecyclerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                   BlockEntityType<T> blockEntityType) {
        // The partner gets no ticker, so the machine logic runs once per machine, at the main
        // position.
        if (state.m_61143_(SECONDARY)) {
            return null;
        }

        // The client and the server run different tick methods. The helper returns a ticker only
        // when blockEntityType matches the recycler's registered type.
        if (level.m_5776_()) {
            return m_152132_(blockEntityType, ModBlockEntities.RECYCLER.get(),
                    (tickLevel, tickPos, tickState, tickEntity) -> RecyclerBlockEntity.clientTick(tickLevel, tickPos, tickState, tickEntity));
        }

        return m_152132_(blockEntityType, ModBlockEntities.RECYCLER.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> RecyclerBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    @Nullable
    @Override
    public WorldlyContainer m_5840_(BlockState state, LevelAccessor level, BlockPos pos) {
        // Returns null when the main position holds no recycler entity, for example after the main
        // half has been replaced.
        BlockPos main = getMainPos(pos, state);
        BlockEntity be = level.m_7702_(main);
        if (be instanceof RecyclerBlockEntity recycler) {
            return recycler.getHopperContainer();
        }
        return null;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The machine faces the player. A player looking north places a machine facing south, and
        // its partner goes one block east, the counter-clockwise side of south.
        Direction facing = ctx.m_8125_().m_122424_();
        BlockPos mainPos = ctx.m_8083_();
        BlockPos secondPos = secondaryPos(mainPos, facing);
        Level level = ctx.m_43725_();

        // Placement is refused when the partner's cell can't be replaced in this context, so the
        // second half is not placed over an existing block.
        if (!level.m_8055_(secondPos).m_60629_(ctx)) {
            return null;
        }

        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(LIT, false)
                .m_61124_(SECONDARY, false);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Only the server adds the partner, and only for a main half. Clients receive the partner
        // through the block update.
        if (level.m_5776_() || state.m_61143_(SECONDARY)) {
            return;
        }

        BlockPos secondPos = secondaryPos(pos, state.m_61143_(FACING));
        // The partner copies FACING so that mainPos can find its way back. Flag 3 notifies
        // neighbours and sends the change to clients.
        BlockState secondState = state.m_61124_(SECONDARY, true).m_61124_(LIT, false);

        level.m_7731_(secondPos, secondState, 3);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                      InteractionHand hand, BlockHitResult hit) {
        // Clicking either cell opens the main block entity's menu, and the main position is sent
        // to the client along with it.
        BlockPos main = getMainPos(pos, state);

        if (!level.m_5776_() && player instanceof ServerPlayer sp) {
            if (level.m_7702_(main) instanceof RecyclerBlockEntity recycler) {
                NetworkHooks.openScreen(sp, recycler, main);
            }
        }

        // The result depends on the side; the menu itself is opened only on the server.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Runs only when a different block replaces this one. A change of LIT on the same block
        // leaves both halves and the contents untouched.
        if (state.m_60734_() != newState.m_60734_()) {
            if (state.m_61143_(SECONDARY)) {
                BlockPos main = mainPos(pos, state.m_61143_(FACING));
                BlockState mainState = level.m_8055_(main);
                // Removes the main cell only if it still holds a main half of this block. That
                // removal re-enters this method for the main half, which then finds this cell
                // already replaced and stops.
                if (mainState.m_60713_(this) && !mainState.m_61143_(SECONDARY)) {
                    level.m_7471_(main, false);
                }
            } else {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof RecyclerBlockEntity rbe) {
                    // Only the main half spills its contents and updates its neighbours, before
                    // super discards the block entity.
                    rbe.drops();
                    level.m_46717_(pos, this);
                }
                BlockPos second = secondaryPos(pos, state.m_61143_(FACING));
                BlockState secondState = level.m_8055_(second);
                if (secondState.m_60713_(this) && secondState.m_61143_(SECONDARY)) {
                    level.m_7471_(second, false);
                }
            }
            // super runs after the partner handling, so the block entity is still readable when
            // drops() is called.
            super.m_6810_(state, level, pos, newState, moving);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here; otherwise setting them in the constructor
        // throws.
        builder.m_61104_(FACING, LIT, SECONDARY);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The outline uses the combined shape, so the whole machine highlights as one piece, while
        // collision uses each cell's own half.
        int index = horizontalIndex(state.m_61143_(FACING));
        return state.m_61143_(SECONDARY) ? SECONDARY_SELECTION_SHAPES[index] : MAIN_SELECTION_SHAPES[index];
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state);
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        // An empty occlusion shape stops faces of neighbouring blocks from being culled against
        // this block.
        return Shapes.m_83040_();
    }

    private static VoxelShape shapeFor(BlockState state) {
        int index = horizontalIndex(state.m_61143_(FACING));
        return state.m_61143_(SECONDARY) ? SECONDARY_SHAPES[index] : MAIN_SHAPES[index];
    }

    // Combines each half's shape with the neighbouring half, offset into this block's space.
    private static VoxelShape[] buildMainSelectionShapes() {
        VoxelShape[] result = new VoxelShape[4];
        Direction[] facings = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int i = 0; i < facings.length; i++) {
            // Facing north the partner is one block west, so its shape moves by (-1, 0, 0). Its x
            // range 0..16 becomes -1..0, just outside this cell's west face.
            Direction offset = facings[i].m_122428_();
            result[i] = Shapes.m_83110_(
                    MAIN_SHAPES[i],
                    SECONDARY_SHAPES[i].m_83216_(offset.m_122429_(), 0.0D, offset.m_122431_())
            ).m_83296_();
        }
        return result;
    }

    private static VoxelShape[] buildSecondarySelectionShapes() {
        VoxelShape[] result = new VoxelShape[4];
        Direction[] facings = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int i = 0; i < facings.length; i++) {
            // The opposite turn points from the partner back to the main half. Facing north that
            // is east, so the main shape moves by +1 in x.
            Direction offset = facings[i].m_122427_();
            result[i] = Shapes.m_83110_(
                    SECONDARY_SHAPES[i],
                    MAIN_SHAPES[i].m_83216_(offset.m_122429_(), 0.0D, offset.m_122431_())
            ).m_83296_();
        }
        return result;
    }

    /**
     * Matches the array order of buildRotatedShapes. Any other direction falls back to the north
     * entry.
     */
    private static int horizontalIndex(Direction direction) {
        return switch (direction) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
    }

    private static VoxelShape[] buildRotatedShapes(VoxelShape north) {
        return new VoxelShape[] {
                north,
                rotateShape(north, Direction.EAST),
                rotateShape(north, Direction.SOUTH),
                rotateShape(north, Direction.WEST)
        };
    }

    // Rotates a north-facing shape around the block's vertical axis, box by box.
    private static VoxelShape rotateShape(VoxelShape source, Direction facing) {
        if (facing == Direction.NORTH) {
            return source;
        }

        // A one-element array lets the lambda replace the running union, because captured locals
        // must be effectively final.
        VoxelShape[] result = new VoxelShape[] { Shapes.m_83040_() };
        // Box bounds arrive in block units from 0 to 1, which is why they are multiplied by 16
        // when each box is rebuilt.
        source.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double outMinX;
            double outMinZ;
            double outMaxX;
            double outMaxZ;

            switch (facing) {
                case EAST -> {
                    // Quarter turn clockwise seen from above: x takes 1 - z and z takes x. The
                    // main template's box at x 10..16, z 4..12 becomes x 4..12, z 10..16.
                    outMinX = 1.0D - maxZ;
                    outMaxX = 1.0D - minZ;
                    outMinZ = minX;
                    outMaxZ = maxX;
                }
                case SOUTH -> {
                    // Half turn: both axes mirror, and min and max swap through 1 - value so that
                    // min stays below max.
                    outMinX = 1.0D - maxX;
                    outMaxX = 1.0D - minX;
                    outMinZ = 1.0D - maxZ;
                    outMaxZ = 1.0D - minZ;
                }
                case WEST -> {
                    // Three-quarter turn, the inverse of the east case: x takes z and z takes 1 -
                    // x.
                    outMinX = minZ;
                    outMaxX = maxZ;
                    outMinZ = 1.0D - maxX;
                    outMaxZ = 1.0D - minX;
                }
                default -> {
                    outMinX = minX;
                    outMaxX = maxX;
                    outMinZ = minZ;
                    outMaxZ = maxZ;
                }
            }

            result[0] = Shapes.m_83110_(
                    result[0],
                    Block.m_49796_(outMinX * 16.0D, minY * 16.0D, outMinZ * 16.0D,
                            outMaxX * 16.0D, maxY * 16.0D, outMaxZ * 16.0D)
            );
        });
        // The union is built box by box and simplified once at the end.
        return result[0].m_83296_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The partner draws nothing, leaving all visuals to the main half.
        if (state.m_61143_(SECONDARY)) {
            return RenderShape.INVISIBLE;
        }
        return RenderShape.MODEL;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return false;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Lets skylight pass down through either cell.
        return true;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only a lit main half emits particles, so each machine shows one effect.
        if (!state.m_61143_(SECONDARY) && state.m_61143_(LIT)) {
            Direction facing = state.m_61143_(FACING);
            Direction leftSide = facing.m_122428_();
            // Facing north, leftSide is west, so x = pos.x + 0.5 - 0.5 = pos.x, on the boundary
            // shared with the partner. The particle starts 1.2 blocks up, is shifted up to ±0.125
            // in x and z, and drifts upward at 0.05.
            double particleX = pos.m_123341_() + 0.5D + leftSide.m_122429_() * 0.5D;
            double particleY = pos.m_123342_() + 1.2D;
            double particleZ = pos.m_123343_() + 0.5D + leftSide.m_122431_() * 0.5D;
            level.m_7106_(ParticleTypes.f_123762_, particleX + (random.m_188500_() - 0.5D) * 0.25D, particleY, particleZ + (random.m_188500_() - 0.5D) * 0.25D, 0.0D, 0.05D, 0.0D);
        }
    }
}
