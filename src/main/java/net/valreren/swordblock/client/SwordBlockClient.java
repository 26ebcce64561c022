package net.valreren.swordblock.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.valreren.swordblock.ModAttachments;
import net.valreren.swordblock.SwordBlockMod;
import net.valreren.swordblock.SwordBlockNetworking;
import net.valreren.swordblock.SwordUtil;

/**
 * Client-side driver: detect right-click + sword mainhand + non-shield offhand,
 * send the resulting blocking intent to the server via {@link SwordBlockNetworking}.
 *
 * <p>The server is authoritative: the server-side handler re-checks the held items.
 */
@EventBusSubscriber(modid = SwordBlockMod.MODID, value = Dist.CLIENT)
public final class SwordBlockClient {
    /**
     * A packet is sent only when the state changes, so holding right-click sends one start and
     * releasing it sends one stop.
     */
    private static boolean lastSentState = false;

    private SwordBlockClient() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.options == null) {
            return;
        }

        // Any open screen counts as not holding the key, so opening a screen while blocking sends
        // a stop.
        boolean rightMouseHeld = mc.screen == null && mc.options.keyUse.isDown();
        boolean wantsBlocking = rightMouseHeld
                && SwordUtil.isSword(player.getMainHandItem())
                && !SwordUtil.isShield(player.getOffhandItem());

        if (wantsBlocking != lastSentState) {
            lastSentState = wantsBlocking;
            player.setData(ModAttachments.SWORD_BLOCKING.get(), wantsBlocking);
            PacketDistributor.sendToServer(new SwordBlockNetworking.SwordBlockingPayload(wantsBlocking));
        }

        // Attack-suppression: while sword-blocking, discard any keyAttack input.
        // Server-side enforcement in SwordBlockEvents cancels whatever leaks through.
        boolean blocking = Boolean.TRUE.equals(player.getData(ModAttachments.SWORD_BLOCKING.get()));
        // This reads the local copy of the attachment. The server's own copy decides what is
        // actually cancelled.
        if (blocking) {
            while (mc.options.keyAttack.consumeClick()) {
                // intentionally empty, clicks are being discarded
            }
            // Draining removes the queued clicks. Clearing the down state also stops a held attack
            // key from counting as pressed.
            mc.options.keyAttack.setDown(false);

            // Also stop any block-breaking in progress.
            if (mc.gameMode != null) {
                // gameMode can be null, so the call is guarded.
                mc.gameMode.stopDestroyBlock();
            }
        }
    }

}
