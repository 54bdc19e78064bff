/*
 * Starts recycler sounds for lit recyclers near the local player. At the end of each client tick
 * it first prunes the tracked set of positions that are no longer loaded, no longer hold a
 * recycler or are no longer lit. Then, on every eleventh tick, it scans blocks within 16 of the
 * player and starts a RecyclerSoundInstance for each lit recycler that is not already tracked. The
 * set and the cooldown are static shared state, reset when there is no level or player and on
 * logout. A position gets its sound started again only after it has left the set.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.content.block.RecyclerBlock;
import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.system.event.RecyclerSoundInstance;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents {
    /**
     * Half-width of the scanned cube; 16 gives 33 blocks per axis, counting the player's own
     * block.
     */
    private static final int RADIUS = 16;
    private static final int SCAN_INTERVAL = 10;

    /**
     * Positions whose sound has been started, stored as immutable copies.
     */
    private static final Set<BlockPos> PLAYING_RECYCLER_SOUNDS = new HashSet<>();
    private static int scanCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null || minecraft.f_91074_ == null) {
            PLAYING_RECYCLER_SOUNDS.clear();
            scanCooldown = 0;
            return;
        }

        // Pruning runs on every tick, before the cooldown check, so a recycler that goes dark
        // leaves the set quickly and can be started again by a later scan once it relights.
        cleanupStoppedOrInactive(level);

        if (scanCooldown > 0) {
            scanCooldown--;
            return;
        }

        // Starting from 0, the cooldown is set to 10 and then counted down over the next 10 ticks,
        // so a scan happens on every eleventh tick.
        scanCooldown = SCAN_INTERVAL;
        scanForLitRecyclers(minecraft, level);
    }

    private static void scanForLitRecyclers(Minecraft minecraft, ClientLevel level) {
        BlockPos playerPos = minecraft.f_91074_.m_20183_();

        int minX = playerPos.m_123341_() - RADIUS;
        int maxX = playerPos.m_123341_() + RADIUS;

        // Y is clamped to the level's build limits; x and z are not clamped, because chunks that
        // fail m_7232_ are skipped below.
        int minY = Math.max(level.m_141937_(), playerPos.m_123342_() - RADIUS);
        int maxY = Math.min(level.m_151558_() - 1, playerPos.m_123342_() + RADIUS);

        int minZ = playerPos.m_123343_() - RADIUS;
        int maxZ = playerPos.m_123343_() + RADIUS;

        // The block bounds are turned into chunk and section coordinates, so whole chunks and
        // sections can be skipped before any block is read.
        int minChunkX = SectionPos.m_123171_(minX);
        int maxChunkX = SectionPos.m_123171_(maxX);
        int minChunkZ = SectionPos.m_123171_(minZ);
        int maxChunkZ = SectionPos.m_123171_(maxZ);

        int minSectionY = SectionPos.m_123171_(minY);
        int maxSectionY = SectionPos.m_123171_(maxY);

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                if (!level.m_7232_(cx, cz)) {
                    continue;
                }

                LevelChunk chunk = level.m_6325_(cx, cz);
                if (chunk == null) {
                    continue;
                }

                LevelChunkSection[] sections = chunk.m_7103_();
                int chunkBlockX = SectionPos.m_123223_(cx);
                int chunkBlockZ = SectionPos.m_123223_(cz);

                for (int sy = minSectionY; sy <= maxSectionY; sy++) {
                    int sectionIndex = chunk.m_151566_(sy);
                    // Indexes outside the sections array are skipped instead of throwing.
                    if (sectionIndex < 0 || sectionIndex >= sections.length) {
                        continue;
                    }

                    LevelChunkSection section = sections[sectionIndex];
                    // Sections that are null or pass m_188008_ are skipped without reading their
                    // blocks.
                    if (section == null || section.m_188008_()) {
                        continue;
                    }

                    int sectionBlockY = SectionPos.m_123223_(sy);

                    // Intersects the 16-block section with the scan cube. For example, cube x
                    // 4..36 and a section starting at x 32 gives x 32..36.
                    int x0 = Math.max(minX, chunkBlockX);
                    int x1 = Math.min(maxX, chunkBlockX + 15);
                    int y0 = Math.max(minY, sectionBlockY);
                    int y1 = Math.min(maxY, sectionBlockY + 15);
                    int z0 = Math.max(minZ, chunkBlockZ);
                    int z1 = Math.min(maxZ, chunkBlockZ + 15);

                    for (int y = y0; y <= y1; y++) {
                        int localY = y - sectionBlockY;

                        for (int z = z0; z <= z1; z++) {
                            int localZ = z - chunkBlockZ;

                            for (int x = x0; x <= x1; x++) {
                                BlockState state = section.m_62982_(x - chunkBlockX, localY, localZ);

                                if (!(state.m_60734_() instanceof RecyclerBlock)) {
                                    continue;
                                }
                                // Both checks on LIT must pass, or the block is ignored.
                                if (!state.m_61138_(RecyclerBlock.LIT) || !state.m_61143_(RecyclerBlock.LIT)) {
                                    continue;
                                }

                                // The mutable cursor avoids allocating a position for each block;
                                // BlockPos equality compares coordinates, so contains works with
                                // it.
                                cursor.m_122178_(x, y, z);

                                if (PLAYING_RECYCLER_SOUNDS.contains(cursor)) {
                                    continue;
                                }

                                // An immutable copy is stored because the cursor moves on the next
                                // block, and a changed key would corrupt the set.
                                BlockPos immutablePos = cursor.m_7949_();
                                BlockEntity blockEntity = level.m_7702_(immutablePos);

                                // The position is added only when a RecyclerBlockEntity is
                                // present, so a lit block without one is tried again on the next
                                // scan.
                                if (blockEntity instanceof RecyclerBlockEntity recycler) {
                                    PLAYING_RECYCLER_SOUNDS.add(immutablePos);
                                    RecyclerSoundInstance.play(recycler);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static void cleanupStoppedOrInactive(ClientLevel level) {
        Iterator<BlockPos> iterator = PLAYING_RECYCLER_SOUNDS.iterator();

        while (iterator.hasNext()) {
            BlockPos pos = iterator.next();

            // An entry is dropped when m_46749_ rejects its position, when the block is no longer
            // a recycler, or when LIT is missing or false. Removing through the iterator avoids a
            // ConcurrentModificationException.
            if (!level.m_46749_(pos)) {
                iterator.remove();
                continue;
            }

            BlockState state = level.m_8055_(pos);

            if (!(state.m_60734_() instanceof RecyclerBlock)) {
                iterator.remove();
                continue;
            }

            if (!state.m_61138_(RecyclerBlock.LIT) || !state.m_61143_(RecyclerBlock.LIT)) {
                iterator.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears tracking on logout, so the next world starts with no stale positions and scans on
        // its first tick.
        PLAYING_RECYCLER_SOUNDS.clear();
        scanCooldown = 0;
    }
}
