// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of indexed message types. Sending encodes the message into bytes, and the other side (in the
 * stand-in, the same JVM: the connected player's client, or the server for client messages) decodes it
 * and runs its handler.
 */
public class SimpleChannel {
    private record MessageType<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Integer, MessageType<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index) || byClass.containsKey(type))
            throw new IllegalArgumentException("Message index " + index + " or type " + type.getName() + " already registered on " + name);
        MessageType<M> messageType = new MessageType<>(index, type, encoder, decoder, handler, direction);
        byIndex.put(index, messageType);
        byClass.put(type, messageType);
    }

    /** Server to client: delivered to each target player that has a client here (the connected player). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players())
            if (player != null && player == StandInLauncher.connectedPlayer()) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /** Client to server: handled with the connected player as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = StandInLauncher.connectedPlayer();
        if (sender == null) throw new IllegalStateException("Not connected: call StandInLauncher.joinWorld first");
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, @Nullable ServerPlayer sender) {
        MessageType<M> sent = (MessageType<M>) byClass.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(sent.index());
        sent.encoder().accept(message, buffer);

        MessageType<Object> received = (MessageType<Object>) byIndex.get(buffer.m_130242_());
        if (received.direction().isPresent() && received.direction().get() != direction)
            throw new IllegalStateException("Message " + received.type().getName() + " is not allowed " + direction);
        Object decoded = received.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
