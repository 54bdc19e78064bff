// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

/** The shared physical properties of a fluid (source and flowing forms). */
public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private final int density;
    private final boolean canSwim;
    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        density = properties.density;
        canSwim = properties.canSwim;
        sounds = Map.copyOf(properties.sounds);
    }

    public int getDensity() {
        return density;
    }

    public boolean canSwim() {
        return canSwim;
    }

    @Nullable
    public SoundEvent getSound(SoundAction action) {
        return sounds.get(action);
    }

    /** Client render properties (textures, tint); the client asks for them through this. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private int density = 1000;
        private boolean canSwim = true;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        /**
         * Viscosity is ignored here, as are canDrown, canExtinguish and supportsBoating below;
         * Forge's Properties store these and FluidType exposes them.
         */
        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            sounds.put(action, sound);
            return this;
        }
    }
}
