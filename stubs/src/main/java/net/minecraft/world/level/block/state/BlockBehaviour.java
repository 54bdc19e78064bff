// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Default behaviour of every block; subclasses override what they need. */
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called on the server after the state at pos was replaced by newState. Drops the block entity when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** The state this block takes after its neighbour in direction changed to neighborState. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean movedByPiston) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Air gets an empty shape from this default here. In the game this default always returns
        // a full block, and the air block's own class returns the empty shape.
        return f_60439_.isAir ? Shapes.m_83040_() : Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60439_.hasCollision ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_60808_(level, pos); }

    public boolean m_7923_(BlockState state) { return false; }

    /** Whether sky light passes straight down through this block. */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !f_60439_.canOcclude && state.m_60819_().m_76178_(); }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public boolean m_7278_(BlockState state) { return false; }

    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /** Replaceable blocks (air, liquids) give way unless the same block's item is being placed. */
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        ItemStack held = context.m_43722_();
        return f_60439_.replaceable && (held.m_41619_() || !held.m_150930_(state.m_60734_().m_5456_()));
    }

    /** Id of the block's loot table: <ns>:blocks/<path>, or minecraft:empty for blocks without loot. */
    public final ResourceLocation m_60589_() {
        if (f_60439_.noLootTable) return new ResourceLocation("minecraft", "empty");
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_((Block) this);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    /**
     * What breaking the block drops: its loot table (data/<ns>/loot_tables/blocks/<path>.json) rolled;
     * nothing for blocks without loot or without such a file.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The game adds this state to the loot params, looks up the table named by m_60589_ in the
        // server's loot data and rolls it. This stub finds the drops from the block's registry id
        // instead, and a null result gives an empty list.
        if (f_60439_.noLootTable) return List.of();
        List<ItemStack> rolled = LootTable.blockDropsStandIn(BuiltInRegistries.BLOCK.m_7981_(state.m_60734_()), builder);
        return rolled != null ? rolled : List.of();
    }

    /** Block settings, built fluently. */
    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        float destroyTime, explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean requiresCorrectToolForDrops, hasCollision = true, canOcclude = true, isAir, replaceable, noLootTable, liquid;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.f_60439_, p = new Properties();
            p.mapColor = from.mapColor; p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType; p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.hasCollision = from.hasCollision; p.canOcclude = from.canOcclude; p.isAir = from.isAir;
            p.replaceable = from.replaceable; p.noLootTable = from.noLootTable; p.liquid = from.liquid;
            p.pushReaction = from.pushReaction;
            return p;
        }

        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = Math.max(0, resistance); return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_60918_(SoundType s) { soundType = s; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
        public Properties m_278166_(PushReaction r) { pushReaction = r; return this; }
        public Properties m_222994_() { noLootTable = true; return this; }
        public Properties m_278788_() { liquid = true; return this; }
        public Properties m_60996_() { isAir = true; return this; }
    }
}
