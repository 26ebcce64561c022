/*
 * Defines and registers the one client-to-server payload, a single boolean written with the BOOL
 * codec, on a versioned channel under the mod id. registerPayloads runs on the mod bus while
 * payloads are being registered. Each received packet is queued as work, and that work passes the
 * sender's requested state to SwordBlockEvents.setBlocking, so the packet never writes the
 * attachment directly.
 */
package net.valreren.swordblock;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Networking for SwordBlock.
 *
 * Single client-to-server packet: {@link SwordBlockingPayload}. Holds the client's
 * desired blocking state. The server is authoritative, it re-checks the held items
 * before accepting.
 */
public final class SwordBlockNetworking {
    private SwordBlockNetworking() {
    }

    /**
     * Client to server: "I would like to start (or stop) blocking with a sword."
     */
    public record SwordBlockingPayload(boolean blocking) implements CustomPacketPayload {
        /**
         * The swordblock:sword_blocking id must be identical on client and server for the payload
         * to be routed to handleServer.
         */
        public static final Type<SwordBlockingPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(SwordBlockMod.MODID, "sword_blocking")
        );

        public static final StreamCodec<FriendlyByteBuf, SwordBlockingPayload> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.BOOL, SwordBlockingPayload::blocking,
                        SwordBlockingPayload::new
                );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Changing this version string makes the channel incompatible with peers that registered
        // it under the old one.
        PayloadRegistrar registrar = event.registrar(SwordBlockMod.MODID).versioned("1.0");
        registrar.playToServer(
                SwordBlockingPayload.TYPE,
                SwordBlockingPayload.STREAM_CODEC,
                SwordBlockNetworking::handleServer
        );
    }

    private static void handleServer(SwordBlockingPayload payload, IPayloadContext context) {
        // enqueueWork runs the body on the main game thread, so the blocking attachment is updated
        // in step with ticks and damage events rather than from the network thread.
        context.enqueueWork(() -> {
            // If the context holds no ServerPlayer, the request is only logged as a warning and no
            // blocking state changes.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                SwordBlockMod.LOGGER.info("[SwordBlock][SERVER] received packet blocking={} from {}",
                        payload.blocking(), serverPlayer.getGameProfile().getName());
                SwordBlockEvents.setBlocking(serverPlayer, payload.blocking());
            } else {
                SwordBlockMod.LOGGER.warn("[SwordBlock][SERVER] received packet but context.player() was not a ServerPlayer");
            }
        });
    }

}
