package net.valreren.swordblock.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.valreren.swordblock.ModAttachments;
import net.valreren.swordblock.SwordBlockMod;
import net.valreren.swordblock.SwordUtil;

/**
 * Draws the first-person main-hand sword in the blocking pose. {@link PoseTuningKeys} tunes the
 * transform at runtime.
 */
@EventBusSubscriber(modid = SwordBlockMod.MODID, value = Dist.CLIENT)
public final class SwordBlockFirstPersonRenderHandler {
    // The identity, the values F8 resets to, so an untuned pose draws the sword as it always was.
    public static float posX = 0f, posY = 0f, posZ = 0f;
    public static float rotX = 0f, rotY = 0f, rotZ = 0f;
    public static float scale = 1.0f;

    private SwordBlockFirstPersonRenderHandler() {}

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (event.getHand() != InteractionHand.MAIN_HAND || player == null) {
            return;
        }
        if (!Boolean.TRUE.equals(player.getData(ModAttachments.SWORD_BLOCKING.get()))
                || !SwordUtil.isSword(player.getMainHandItem())) {
            return;
        }
        // Same order as the snippet PoseTuningKeys copies. The event is not cancelled, so the hand
        // is then drawn on the moved pose.
        PoseStack pose = event.getPoseStack();
        pose.translate(posX, posY, posZ);
        pose.mulPose(Axis.XP.rotationDegrees(rotX));
        pose.mulPose(Axis.YP.rotationDegrees(rotY));
        pose.mulPose(Axis.ZP.rotationDegrees(rotZ));
        pose.scale(scale, scale, scale);
    }
}
