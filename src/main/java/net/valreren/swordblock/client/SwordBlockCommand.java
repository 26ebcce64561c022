/*
 * Registers the client-only /swordblock editingMode command, which sets or reports the static
 * PoseTuningKeys.editingMode flag that gates the pose-tuning keybinds. Given a boolean argument it
 * assigns the flag; without one it only prints the current value. Both branches reply with a
 * success message and return 1.
 */
package net.valreren.swordblock.client;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.valreren.swordblock.SwordBlockMod;

/**
 * Client-side commands for SwordBlock, registered via {@link RegisterClientCommandsEvent}.
 */
@EventBusSubscriber(modid = SwordBlockMod.MODID, value = Dist.CLIENT)
public final class SwordBlockCommand {
    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("swordblock")
                        .then(Commands.literal("editingMode")
                                .then(Commands.argument("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            boolean value = BoolArgumentType.getBool(ctx, "value");
                                            // Takes effect on the next client tick:
                                            // PoseTuningKeys.onTick reads this flag every tick and
                                            // drains queued key clicks while it is false.
                                            PoseTuningKeys.editingMode = value;
                                            sendFeedback(ctx.getSource(), "swordblock editingMode = " + value);
                                            return 1;
                                        })
                                )
                                .executes(ctx -> {
                                    sendFeedback(ctx.getSource(),
                                            "swordblock editingMode actualmente = " + PoseTuningKeys.editingMode);
                                    return 1;
                                })
                        )
        );
    }

    private static void sendFeedback(CommandSourceStack source, String text) {
        // Passing false keeps the message from being broadcast to operators, and the supplier
        // builds the component only when it is actually shown.
        source.sendSuccess(() -> Component.literal(text), false);
    }
}
