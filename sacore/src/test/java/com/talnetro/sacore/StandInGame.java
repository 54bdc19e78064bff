package com.talnetro.sacore;

import java.nio.file.Path;

import net.minecraft.world.item.crafting.RecipeManager;

import net.minecraftforge.fml.loading.StandInLauncher;

/** Starts the mod once per test JVM through the stand-in loader, with its game folder under target/. */
public final class StandInGame {
    private StandInGame() {
    }

    public static void start() {
        if (System.getProperty("sacore.gameDir") == null) {
            System.setProperty("sacore.gameDir", Path.of("target", "test-game").toAbsolutePath().toString());
        }
        StandInLauncher.load();
    }

    /** Points the data-pack folder at a test's own pack among the test resources; returns the folder it replaced. */
    public static Path useDataPack(String resource) throws Exception {
        Path saved = StandInLauncher.dataPackDir();
        StandInLauncher.setDataPackDir(Path.of(StandInGame.class.getResource(resource).toURI()));
        return saved;
    }

    /** Puts a data-pack folder back and reloads the recipes from it. */
    public static void restoreDataPack(Path saved) {
        StandInLauncher.setDataPackDir(saved);
        RecipeManager.shared().reload();
    }
}
