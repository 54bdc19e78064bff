/*
 * Generator manual item plus the static progress tracking that goes with it. Using the item while
 * level.f_46443_ is false plays a page sound and opens a GeneratorManualMenu screen. Progress is
 * kept in a PlayerPersisted compound inside the player's persistent data, as a three-bit section
 * mask and a learned flag. Sections are completed one at a time in order, and theory counts as
 * done once all bits are set. completePracticalTraining then sets the learned flag, which forces
 * the mask to full. copyProgress moves both stored values from one player object to another.
 */
package com.talnetro.sacore.content.item.custom;

import com.talnetro.sacore.content.menu.GeneratorManualMenu;
import com.talnetro.sacore.system.network.SACoreNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class GeneratorManualItem extends Item {
    private static final String PERSISTED_NBT = "PlayerPersisted";
    private static final String LEARNED_GENERATOR_TAG = "sa_core.learned_generator";
    private static final String STUDY_MASK_TAG = "sa_core.generator_manual_sections";

    public static final int SECTION_COUNT = 3;
    /**
     * With 3 sections this is (1 << 3) - 1 = 7, binary 111, and every read and write of the mask
     * is clipped to it.
     */
    public static final int ALL_SECTIONS_MASK = (1 << SECTION_COUNT) - 1;

    public GeneratorManualItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The screen opens only for a ServerPlayer; the empty buffer lambda writes no extra data
        // for the menu.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            playBookSound(level, player, 0.96F);
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider((containerId, inventory, menuPlayer) -> new GeneratorManualMenu(containerId, inventory, menuPlayer),
                            Component.m_237115_("screen.sa_core.generator_manual.title")),
                    buffer -> {
                    });
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    public static boolean completePracticalTraining(Player player) {
        // Returns false with no changes when the level has f_46443_ set, when the player already
        // learned, or before all three sections are done; true means the flag was set just now.
        if (player.m_9236_().f_46443_ || hasLearnedGenerator(player) || !hasCompletedTheory(player)) {
            return false;
        }

        setLearnedGenerator(player, true);
        playBookSound(player.m_9236_(), player, 1.08F);
        SACoreNetwork.sendHudMessage(player,
                Component.m_237115_("message.sa_core.generator_manual.qualified").m_130940_(ChatFormatting.GREEN),
                40);
        return true;
    }

    public static void completeStudySection(Player player, int section) {
        // Sections outside 0..2 and players who already learned are ignored without sound or
        // message.
        if (section < 0 || section >= SECTION_COUNT || hasLearnedGenerator(player)) {
            return;
        }

        // Sections must be completed in order: all earlier bits have to be set.
        int mask = getStudyMask(player);
        // For section 2, requiredMask is 0b011, so bits 0 and 1 must be set; for section 0 it is
        // 0, so section 0 is always allowed.
        int requiredMask = (1 << section) - 1;
        if ((mask & requiredMask) != requiredMask) {
            return;
        }

        int bit = 1 << section;
        // A section that is already set returns here, so its sound and message play only once.
        if ((mask & bit) != 0) {
            return;
        }

        setStudyMask(player, mask | bit);
        playBookSound(player.m_9236_(), player, 1.02F);
        SACoreNetwork.sendHudMessage(player,
                Component.m_237110_("message.sa_core.generator_manual.section_complete", section + 1, SECTION_COUNT)
                        .m_130940_(ChatFormatting.GREEN),
                30);
    }

    public static boolean hasCompletedTheory(Player player) {
        // The learned flag alone counts as finished theory, even if the stored mask never filled.
        return hasLearnedGenerator(player) || (getStudyMask(player) & ALL_SECTIONS_MASK) == ALL_SECTIONS_MASK;
    }

    public static int getStudyMask(Player player) {
        // A learned player reads as having every section, whatever value is stored.
        if (hasLearnedGenerator(player)) {
            return ALL_SECTIONS_MASK;
        }
        // Stored bits above the three sections are dropped, e.g. a stored 13 (1101) reads as 5
        // (101).
        return getPersistedData(player).m_128451_(STUDY_MASK_TAG) & ALL_SECTIONS_MASK;
    }

    public static void setStudyMask(Player player, int mask) {
        getPersistedData(player).m_128405_(STUDY_MASK_TAG, mask & ALL_SECTIONS_MASK);
    }

    public static boolean hasLearnedGenerator(Player player) {
        return getPersistedData(player).m_128471_(LEARNED_GENERATOR_TAG);
    }

    public static void setLearnedGenerator(Player player, boolean learned) {
        getPersistedData(player).m_128379_(LEARNED_GENERATOR_TAG, learned);
        // Setting the flag also fills the stored mask; clearing it leaves the mask as it was.
        if (learned) {
            setStudyMask(player, ALL_SECTIONS_MASK);
        }
    }

    public static void copyProgress(Player original, Player clone) {
        CompoundTag originalData = getPersistedData(original);
        CompoundTag cloneData = getPersistedData(clone);
        // Reads the raw stored values instead of the getters, so the mask is copied as stored,
        // clipped to three bits, with no learned override.
        cloneData.m_128379_(LEARNED_GENERATOR_TAG, originalData.m_128471_(LEARNED_GENERATOR_TAG));
        cloneData.m_128405_(STUDY_MASK_TAG, originalData.m_128451_(STUDY_MASK_TAG) & ALL_SECTIONS_MASK);
    }

    private static void playBookSound(Level level, Player player, float pitch) {
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 0.75F, pitch);
    }

    private static CompoundTag getPersistedData(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        // Puts a fresh compound under PlayerPersisted when the check with type 10 fails, before it
        // is read back below.
        if (!persistentData.m_128425_(PERSISTED_NBT, 10)) {
            persistentData.m_128365_(PERSISTED_NBT, new CompoundTag());
        }
        return persistentData.m_128469_(PERSISTED_NBT);
    }
}
