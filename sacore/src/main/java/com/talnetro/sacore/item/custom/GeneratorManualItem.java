/*
 * A reusable manual that the player reads by holding use for READ_DURATION_TICKS. Finishing it
 * sets a boolean under LEARNED_GENERATOR_TAG inside a PERSISTED_NBT compound of
 * player.getPersistentData(). m_7203_ refuses to start reading once the flag is set, m_5929_
 * repeats the reading message while the use runs, and m_5922_ sets the flag and returns the stack
 * unchanged, so the manual is never used up. hasLearnedGenerator and setLearnedGenerator are
 * public static, so other code can read or change the same flag. Sounds and messages are sent only
 * when level.f_46443_ is false.
 */
package com.talnetro.sacore.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GeneratorManualItem extends Item {

    private static final String PERSISTED_NBT = "PlayerPersisted";
    private static final String LEARNED_GENERATOR_TAG = "sa_core.learned_generator";
    private static final int READ_DURATION_TICKS = 60;

    public GeneratorManualItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // An already-learned player gets a message and the m_19090_ result. m_6672_ is never
        // called, so no reading use begins.
        if (hasLearnedGenerator(player)) {
            if (!level.f_46443_) {
                playBookSound(level, player, 0.95F);
                player.m_5661_(
                        Component.m_237115_("message.sa_core.generator_manual.already_learned")
                                .m_130940_(ChatFormatting.GRAY),
                        true
                );
            }

            return InteractionResultHolder.m_19090_(stack);
        }

        if (!level.f_46443_) {
            playBookSound(level, player, 0.92F);
            player.m_5661_(
                    Component.m_237115_("message.sa_core.generator_manual.reading")
                            .m_130940_(ChatFormatting.YELLOW),
                    true
            );
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (level.f_46443_ || !(livingEntity instanceof Player player)) {
            return;
        }

        // remainingUseDuration counts down from 60, so 59 gives usedTicks 1 and 40 gives 20. The
        // sound and message therefore repeat at usedTicks 1, 20 and 40.
        int usedTicks = READ_DURATION_TICKS - remainingUseDuration;
        if (usedTicks <= 0) {
            return;
        }

        if (usedTicks == 1 || usedTicks % 20 == 0) {
            playBookSound(level, player, 0.9F + level.f_46441_.m_188501_() * 0.15F);
            player.m_5661_(
                    Component.m_237115_("message.sa_core.generator_manual.reading")
                            .m_130940_(ChatFormatting.YELLOW),
                    true
            );
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The flag is checked again because it may have been set while this use ran, for example
        // through setLearnedGenerator. In that case nothing is set or sent a second time.
        if (!level.f_46443_ && livingEntity instanceof Player player && !hasLearnedGenerator(player)) {
            setLearnedGenerator(player, true);
            playBookSound(level, player, 1.05F);
            player.m_5661_(
                    Component.m_237115_("message.sa_core.generator_manual.learned")
                            .m_130940_(ChatFormatting.GREEN),
                    true
            );
        }

        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return READ_DURATION_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    private static void playBookSound(Level level, Player player, float pitch) {
        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11713_,
                SoundSource.PLAYERS,
                0.85F,
                pitch
        );
    }

    public static boolean hasLearnedGenerator(Player player) {
        return getPersistedData(player).m_128471_(LEARNED_GENERATOR_TAG);
    }

    public static void setLearnedGenerator(Player player, boolean learned) {
        getPersistedData(player).m_128379_(LEARNED_GENERATOR_TAG, learned);
    }

    /**
     * Creates the PERSISTED_NBT compound when the key is absent or holds another tag type,
     * replacing that entry. Both accessors therefore always find a compound under that key.
     */
    private static CompoundTag getPersistedData(Player player) {
        CompoundTag data = player.getPersistentData();
        // 10 is the NBT type id of a compound tag
        if (!data.m_128425_(PERSISTED_NBT, 10)) {
            data.m_128365_(PERSISTED_NBT, new CompoundTag());
        }

        return data.m_128469_(PERSISTED_NBT);
    }
}
