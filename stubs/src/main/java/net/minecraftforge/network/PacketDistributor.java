// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Picks the players a server-to-client message goes to. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(targets.apply(input));
    }

    public static final class PacketTarget {
        private final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) {
            this.players = players;
        }

        /** Stand-in: the players this target reaches. */
        public List<ServerPlayer> players() {
            return players;
        }
    }
}
