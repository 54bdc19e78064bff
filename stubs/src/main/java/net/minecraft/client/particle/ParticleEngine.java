// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** Holds the particle providers by type and makes particles through them. */
public class ParticleEngine {
    private static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("minecraft", "textures/atlas/particles.png");

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Sprites are read now; the real engine fills each sprite set later, when resources load.
        providers.put(type, registration.m_107419_(spritesFor(type)));
    }

    /** The particle the type's provider makes, or null when none is registered or the provider declines. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle makeParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
    }

    /** Sprites named in assets/<ns>/particles/<name>.json ("textures"), else one blank sprite. */
    private static SpriteSet spritesFor(ParticleType<?> type) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.m_7981_(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        if (id != null) {
            String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
            try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("textures")) {
                        for (JsonElement texture : json.getAsJsonArray("textures")) {
                            sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, new ResourceLocation(texture.getAsString())));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad particle definition " + path, e);
            }
        }
        // A missing file or texture list gives one placeholder sprite here, whereas the real
        // engine fails for a sprite-based provider with no texture list.
        if (sprites.isEmpty()) sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, new ResourceLocation("minecraft", "missingno")));
        return new SpriteSet() {
            @Override
            public TextureAtlasSprite m_213979_(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        };
    }
}
