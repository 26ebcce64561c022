// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        // Calls the integrated server's handler directly, while NeoForge sends the payload over
        // the network.
        PayloadRegistrar.receiveOnServer(payload, server);
        for (CustomPacketPayload next : payloads) {
            PayloadRegistrar.receiveOnServer(next, server);
        }
    }
}
