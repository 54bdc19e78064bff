// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.data.loading;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * Stand-in data run (Forge's "runData"): boots the mod, fires GatherDataEvent on the mod bus (client
 * and server providers included) and runs every provider added, writing under the output folder.
 * Usage: StandInDataRunner <outputDir> [--existing] (--existing checks textures and parents exist).
 */
public final class StandInDataRunner {
    private StandInDataRunner() {
    }

    public static void main(String[] args) {
        Path output = Path.of(args.length > 0 ? args[0] : "generated");
        boolean check = args.length > 1 && "--existing".equals(args[1]);
        DataGenerator generator = run(output, new ExistingFileHelper(check));
        System.out.println("Ran " + generator.providers.size() + " data providers into " + output.toAbsolutePath());
    }

    /** Boots the mod, gathers its providers and runs them; returns the generator with its providers. */
    public static DataGenerator run(Path output, ExistingFileHelper existingFileHelper) {
        StandInLauncher.load();
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
        StandInLauncher.modBus().post(new GatherDataEvent(generator, existingFileHelper, lookup, true, true));
        generator.run();
        return generator;
    }
}
