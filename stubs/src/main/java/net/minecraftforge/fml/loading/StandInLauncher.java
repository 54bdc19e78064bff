// Stand-in for Forge 47 / FML (host): plain working replacement, not the real loader.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.slf4j.Logger;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The stand-in's FML part: boots the vanilla holders, finds and constructs the @Mod class, wires its event
 * subscribers, fills the registries, loads configs, runs setup, and joins a world (server + client in one JVM).
 */
public final class StandInLauncher {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** Vanilla holder classes, in the order their static init can rely on each other. */
    private static final List<String> VANILLA_HOLDERS = List.of("net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.level.material.Fluids", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer");

    private static boolean bootstrapped;
    private static boolean loaded;
    @Nullable
    private static Path dataPackDir;
    private static final List<String> modIds = new ArrayList<>();
    @Nullable
    private static ServerLevel serverLevel;
    @Nullable
    private static ServerPlayer connectedPlayer;

    private StandInLauncher() {
    }

    /** The game folder: system property sacore.gameDir, else the working directory. */
    public static Path gameDir() {
        String dir = System.getProperty("sacore.gameDir");
        return (dir != null ? Path.of(dir) : Path.of("")).toAbsolutePath();
    }

    /** The file a config registered under fileName is loaded from: gameDir/config/fileName. */
    public static Path configFile(String fileName) {
        return gameDir().resolve("config").resolve(fileName);
    }

    /** Extra data pack folder read for recipes and tags (default gameDir/datapacks). */
    public static Path dataPackDir() {
        return dataPackDir != null ? dataPackDir : gameDir().resolve("datapacks");
    }

    public static void setDataPackDir(Path dir) {
        dataPackDir = dir;
    }

    /** Initialises the vanilla holder classes so vanilla entries are in the registries. */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        ForgeMod.VANILLA_FLUID_TYPES.register(modBus());
        for (String holder : VANILLA_HOLDERS) {
            try {
                Class.forName(holder, true, StandInLauncher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                LOGGER.debug("No vanilla holder {}", holder);
            }
        }
    }

    /** The mod event bus given to the mod (FMLJavaModLoadingContext's). */
    public static IEventBus modBus() {
        return FMLJavaModLoadingContext.get().getModEventBus();
    }

    /** Loads the mod(s) once per JVM: construct, subscribers, registries, configs, setup, client registrations. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        bootstrap();
        IEventBus modBus = modBus();
        ClassLoader loader = classLoader();
        List<Path> roots = new ArrayList<>();
        for (URL toml : resources(loader, "META-INF/mods.toml")) {
            modIds.addAll(readModIds(toml));
            roots.add(rootOf(toml));
        }
        if (modIds.isEmpty()) throw new IllegalStateException("No META-INF/mods.toml with a modId on the classpath");

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Path root : roots) scan(root, loader, modClasses, subscribers);
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            if (!modIds.contains(modId)) throw new IllegalStateException("@Mod " + modId + " is not in mods.toml " + modIds);
            // Configs that the mod's constructor registers through
            // ModLoadingContext.registerConfig are tagged with this id, so it must be set before
            // newInstance runs.
            ModLoadingContext.get().setActiveModId(modId);
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown by the mod's constructor is rethrown unchanged and any
                // other cause is wrapped, so loading stops at the first failing mod; Forge instead
                // gathers such failures as mod loading errors.
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException("Constructing " + modClass, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Constructing " + modClass, e);
            }
            LOGGER.info("Constructed mod {} ({})", modId, modClass.getName());
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (!info.modid().isEmpty() && !modIds.contains(info.modid())) continue;
            // Forge registers a subscriber only when its value lists the dist actually running;
            // this stub always counts as the client, so a subscriber listing only DEDICATED_SERVER
            // is skipped and one with the default list is registered.
            if (!Arrays.asList(info.value()).contains(Dist.CLIENT)) continue;
            (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.LOAD_ORDER) modBus.post(new RegisterEvent(registry));
        for (ModConfig config : ModLoadingContext.get().configs()) {
            // Every config, SERVER type included, is read from gameDir/config once here; in Forge
            // a SERVER config is instead loaded per world from that world's serverconfig folder
            // when a server starts.
            config.loadFrom(gameDir().resolve("config"));
            // Forge posts Loading carrying its ModConfig to the owning mod's bus; here a bare
            // event goes to the single shared mod bus once per config, so a mod with two configs
            // hears two events and cannot tell which file each one belongs to.
            modBus.post(new ModConfigEvent.Loading());
        }
        modBus.post(new FMLCommonSetupEvent());
        loadLanguage(loader);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterParticleProvidersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /** Re-reads every registered config file (as Forge's file watcher does) and fires ModConfigEvent.Reloading. */
    public static synchronized void reloadConfigs() {
        // Forge reloads only the file its watcher saw change and fires Reloading for that one
        // config; this stub re-reads every registered file and fires one Reloading per config on
        // each call.
        for (ModConfig config : ModLoadingContext.get().configs()) {
            config.loadFrom(gameDir().resolve("config"));
            modBus().post(new ModConfigEvent.Reloading());
        }
    }

    /**
     * Starts a world and connects a player: a ServerLevel with a ServerPlayer, and a ClientLevel with a
     * LocalPlayer set into Minecraft. Loads the mod first if needed. Returns the server player.
     */
    public static synchronized ServerPlayer joinWorld(String playerName) {
        load();
        if (connectedPlayer != null) leaveWorld();
        RecipeManager.shared().reload();
        serverLevel = new ServerLevel();
        connectedPlayer = new ServerPlayer(serverLevel, playerName);
        serverLevel.m_7967_(connectedPlayer);
        connectClient(playerName);
        return connectedPlayer;
    }

    private static void connectClient(String playerName) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel clientLevel = minecraft.f_91073_ != null ? minecraft.f_91073_ : new ClientLevel();
        LocalPlayer localPlayer = new LocalPlayer(clientLevel, playerName);
        clientLevel.m_7967_(localPlayer);
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = localPlayer;
    }

    /** The server player of the connected client (the sender of client-to-server messages); null when not joined. */
    @Nullable
    public static ServerPlayer connectedPlayer() {
        return connectedPlayer;
    }

    /** The level the connected player's server runs; null when not joined. */
    @Nullable
    public static ServerLevel serverLevel() {
        return serverLevel;
    }

    /** One game tick: the server level, then the client (ClientTickEvent, screen, client level). */
    public static void tick() {
        if (serverLevel != null) serverLevel.tickStandIn();
        Minecraft.m_91087_().runClientTickStandIn();
    }

    /**
     * The connected player respawns (after death): a new ServerPlayer (and LocalPlayer) replaces the old one,
     * and PlayerEvent.Clone lets mods copy data over. Returns the new server player.
     */
    public static synchronized ServerPlayer respawn() {
        ServerPlayer old = connectedPlayer;
        if (old == null || serverLevel == null) throw new IllegalStateException("Not connected: call joinWorld first");
        String name = old.m_7755_().getString();
        ServerPlayer fresh = new ServerPlayer(serverLevel, name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
        old.m_146870_();
        serverLevel.m_7967_(fresh);
        connectedPlayer = fresh;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) minecraft.f_91074_.m_146870_();
        connectClient(name);
        return fresh;
    }

    /** The player leaves: PlayerLoggedOutEvent on the server, then the client disconnects. */
    public static synchronized void leaveWorld() {
        if (connectedPlayer == null) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(connectedPlayer));
        connectedPlayer.m_146870_();
        connectedPlayer = null;
        serverLevel = null;
        Minecraft.m_91087_().disconnectStandIn();
    }

    private static ClassLoader classLoader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : StandInLauncher.class.getClassLoader();
    }

    /** The client's language (en_us): each mod's assets/<modid>/lang/en_us.json into the translation table. */
    private static void loadLanguage(ClassLoader loader) {
        for (String modId : modIds) {
            for (URL lang : resources(loader, "assets/" + modId + "/lang/en_us.json")) {
                try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(e -> MutableComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    private static List<URL> resources(ClassLoader loader, String name) {
        try {
            return Collections.list(loader.getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> readModIds(URL toml) {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            List<String> ids = new ArrayList<>();
            if (mods != null) for (Config mod : mods) ids.add(mod.get("modId"));
            return ids;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The classpath root (folder or jar) holding a resource found at META-INF/mods.toml. */
    private static Path rootOf(URL toml) {
        try {
            if (toml.getProtocol().equals("jar")) return Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot locate the root of " + toml, e);
        }
    }

    /** Loads (without initialising) each class file of the root whose bytes name @Mod or @Mod.EventBusSubscriber. */
    private static void scan(Path root, ClassLoader loader, List<Class<?>> modClasses, List<Class<?>> subscribers) {
        Map<String, byte[]> classFiles = new LinkedHashMap<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList())
                        classFiles.put(root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            classFiles.put(entry.getName(), in.readAllBytes());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        classFiles.forEach((file, bytes) -> {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            // Forge finds these classes from ASM annotation scan data; here a class file is picked
            // by a plain byte search for the descriptor text, so a class that merely mentions the
            // annotation is also loaded, and the isAnnotationPresent checks below then drop it.
            boolean mod = text.contains(MOD_DESCRIPTOR), subscriber = text.contains(SUBSCRIBER_DESCRIPTOR);
            if (!mod && !subscriber) return;
            String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
            try {
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot load " + name, e);
            }
        });
    }

    /** The example start: boot, load the mod, then print what it registered and where its configs are. */
    public static void main(String[] args) {
        bootstrap();
        load();
        Map<String, MappedRegistry<?>> registers = new LinkedHashMap<>();
        registers.put("fluid types", BuiltInRegistries.FLUID_TYPE);
        registers.put("fluids", BuiltInRegistries.FLUID);
        registers.put("blocks", BuiltInRegistries.BLOCK);
        registers.put("items", BuiltInRegistries.ITEM);
        registers.put("block entities", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        registers.put("menus", BuiltInRegistries.MENU);
        registers.put("sounds", BuiltInRegistries.SOUND_EVENT);
        registers.put("entity types", BuiltInRegistries.ENTITY_TYPE);
        registers.put("effects", BuiltInRegistries.MOB_EFFECT);
        registers.put("particles", BuiltInRegistries.PARTICLE_TYPE);
        registers.put("recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER);
        registers.put("recipe types", BuiltInRegistries.RECIPE_TYPE);
        registers.put("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        System.out.println("Loaded mods: " + modIds);
        registers.forEach((label, registry) -> {
            List<ResourceLocation> ids = registry.m_6566_().stream().filter(id -> modIds.contains(id.m_135827_())).sorted().toList();
            System.out.println(label + " (" + ids.size() + "): " + ids.stream().map(ResourceLocation::m_135815_).toList());
        });
        for (ModConfig config : ModLoadingContext.get().configs())
        {
            System.out.println("config " + config.getModId() + " " + config.getType() + ": " + config.getFullPath());
            for (ForgeConfigSpec.ConfigValue<?> value : config.getSpec().valuesStandIn())
                System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
        }
    }
}
