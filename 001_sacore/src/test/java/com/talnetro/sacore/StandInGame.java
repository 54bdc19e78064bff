package com.talnetro.sacore;

import java.nio.file.Path;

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
}
