// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * A world: block states in chunks, block entities, entities, scheduled block ticks and game time.
 * tickStandIn() advances it by one game tick.
 */
public abstract class Level implements LevelAccessor {
    /**
     * Fixed to the overworld's range of y from -64 up to 319; the game reads both values from the
     * dimension type, so a nether or end level has other limits.
     */
    private static final int MIN_Y = -64, HEIGHT = 384;
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] SHAPE_UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Sounds asked of this level, as "namespace:path@x,y,z". */
    public final List<String> playedSounds = new ArrayList<>();
    /** Level events (effects such as composter fill 1500 or block break 2001), as "type@x,y,z:data". */
    public final List<String> levelEvents = new ArrayList<>();

    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    private long tickOrder;

    private record ScheduledTick(BlockPos pos, Block block, long due, long order) { }

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return MIN_Y; }
    public int m_151558_() { return MIN_Y + HEIGHT; }
    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MIN_Y + HEIGHT; }

    public RecipeManager m_7465_() { return RecipeManager.shared(); }
    public DamageSources m_269111_() { return damageSources; }
    public RegistryAccess m_9598_() { return RegistryAccess.builtIn(); }

    // ---- chunks ----

    /** Every chunk of the stand-in world exists (it is made on first use). */
    @Override
    public boolean m_7232_(int chunkX, int chunkZ) { return true; }

    public boolean m_46749_(BlockPos pos) { return !m_151570_(pos) && m_46805_(pos); }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL), k -> new LevelChunk(MIN_Y >> 4, HEIGHT >> 4));
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // The game returns void air, not plain air, for positions outside the build height.
        if (m_151570_(pos)) return Blocks.f_50016_.m_49966_();
        LevelChunk chunk = m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        return chunk.m_7103_()[chunk.m_151566_(pos.m_123342_() >> 4)].m_62982_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return m_6933_(pos, state, flags, 512); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Sets a block state. Flags: 1 notify neighbours, 2 send to clients, 16 no neighbour shape updates,
     * 32 no drops when neighbours break, 64 moved by a piston.
     */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        BlockState old = chunk.m_7103_()[chunk.m_151566_(pos.m_123342_() >> 4)]
                .m_62986_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), state);
        if (old == state) return false;
        boolean moved = (flags & 64) != 0;
        if (!f_46443_) old.m_60753_(this, pos, state, moved);
        else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) m_46747_(pos);
        if (state.m_155947_()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null && be.m_58903_().m_155262_(state)) be.m_155250_(state);
            else {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            }
        }
        if (!f_46443_) state.m_60696_(this, pos, old, moved);
        if ((flags & 2) != 0 && (!f_46443_ || (flags & 4) == 0)) m_7260_(pos, old, state, flags);
        if (!f_46443_ && (flags & 1) != 0) m_46672_(pos, old.m_60734_());
        // Only the six direct neighbours get shape updates here; the game also runs the indirect
        // neighbour shape updates of both the old and the new state.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            int shapeFlags = flags & ~33;
            for (Direction d : SHAPE_UPDATE_ORDER) {
                BlockPos neighborPos = pos.m_121945_(d);
                BlockState neighbor = m_8055_(neighborPos);
                BlockState updated = neighbor.m_60728_(d.m_122424_(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    if (updated.m_60795_()) {
                        if (!f_46443_) m_7740_(neighborPos, (shapeFlags & 32) == 0, null, recursionLeft - 1);
                    } else {
                        m_6933_(neighborPos, updated, shapeFlags & ~32, recursionLeft - 1);
                    }
                }
            }
        }
        return true;
    }

    /** Tells clients about a block change; the plain level has no clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void m_46672_(BlockPos pos, Block changed) {
        for (Direction d : UPDATE_ORDER) {
            BlockPos neighborPos = pos.m_121945_(d);
            m_8055_(neighborPos).m_60690_(this, neighborPos, changed, pos, false);
        }
    }

    /** Comparators would re-read their input here; the stand-in has no comparators. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_7740_(pos, dropBlock, null, 512); }

    /** Breaks the block (leaving its fluid), with its drops when asked and on the server. */
    public boolean m_7740_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        // The game passes the broken state's id as data and skips this event for fire blocks; here
        // data is always 0 and the event fires for every block.
        m_46796_(2001, pos, 0);
        if (dropBlock && this instanceof ServerLevel server) {
            // Drops come only from the loot table here; the game drops through its
            // resource-dropping path, which also runs the block's after-break hook, so ores give
            // no experience in this stub.
            for (var stack : state.m_60734_().m_49635_(state, new LootParams.Builder(server))) Block.m_49840_(this, pos, stack);
        }
        return m_6933_(pos, fluid.m_76188_(), 3, recursionLeft);
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (f_46443_) return;
        BlockPos at = pos.m_7949_();
        for (ScheduledTick t : scheduledTicks) if (t.pos.equals(at) && t.block == block) return;
        scheduledTicks.add(new ScheduledTick(at, block, gameTime + delay, tickOrder++));
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Puts a block entity into the level at its position, replacing any other there. */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!m_8055_(pos).m_155947_()) return;
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        // Always reports success and posts no join event; the game's server level refuses an
        // entity whose UUID is already present, and Forge's join event can cancel the add.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    // ---- sounds, particles, events ----

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound.m_11660_() + "@" + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_());
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound.m_11660_() + "@" + x + "," + y + "," + z);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // The game's base level plays nothing here, since only the client plays local sounds,
        // while this stub records the sound like any other.
        m_6263_(null, x, y, z, sound, source, volume, pitch);
    }

    /** Particles are shown by client levels only. */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(type + "@" + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_() + ":" + data);
    }

    public boolean m_7966_(Player player, BlockPos pos) { return true; }

    // ---- ticking ----

    /** Stand-in: one game tick — time, due block ticks (server), block-entity tickers, then entities. */
    public void tickStandIn() {
        gameTime++;
        if (this instanceof ServerLevel server) {
            List<ScheduledTick> due = new ArrayList<>();
            for (ScheduledTick t : scheduledTicks) if (t.due <= gameTime) due.add(t);
            scheduledTicks.removeAll(due);
            due.sort(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order));
            for (ScheduledTick t : due) {
                BlockState state = m_8055_(t.pos);
                if (state.m_60713_(t.block)) state.m_222963_(server, t.pos, f_46441_);
            }
        }
        // The game's server tick also runs scheduled fluid ticks, random block ticks and block
        // events, and it ticks entities before block entities; here block entities go first.
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (!(state.m_60734_() instanceof EntityBlock block) || !be.m_58903_().m_155262_(state)) continue;
            @SuppressWarnings("unchecked")
            BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) block.m_142354_(this, state, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
