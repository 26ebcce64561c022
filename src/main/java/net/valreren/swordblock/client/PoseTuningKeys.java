package net.valreren.swordblock.client;

import java.util.Locale;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.valreren.swordblock.SwordBlockMod;

/**
 * DEV-ONLY tool to tune the sword rest transform in real time. Modifies public
 * fields on {@link SwordBlockFirstPersonRenderHandler}.
 *
 * <p>Active ONLY while {@link #editingMode} is true, toggled at runtime with
 *    {@code /swordblock editingMode true}
 *    {@code /swordblock editingMode false}
 *
 * <p>Default layout = numpad + function row:
 * <pre>
 *   6 / 4    axis X +/-
 *   8 / 2    axis Y +/-
 *   9 / 7    axis Z +/-
 *   5        toggle Position / Rotation
 *   3 / 1    step up / down
 *   + / -    scale +/-
 *   F6       print current transform to the action bar + stdout
 *   F7       copy a ready-to-paste code snippet to the clipboard
 *   F8       reset all values + scale to defaults
 * </pre>
 */
@EventBusSubscriber(modid = SwordBlockMod.MODID, value = Dist.CLIENT)
public final class PoseTuningKeys {

    /**
     * Dev-mode gate. Off by default, so the dev keybinds stay inactive.
     * Turn on with {@code /swordblock editingMode true}.
     */
    public static boolean editingMode = false;

    /**
     * The mode selects both the step table and which transform fields the axis keys change.
     */
    private enum Mode {POSITION, ROTATION}

    private static Mode mode = Mode.POSITION;
    /**
     * POS_STEPS and ROT_STEPS share stepIndex, so they must keep the same length. If they differ,
     * toggling the mode can leave stepIndex past the end of the shorter array.
     */
    private static final float[] POS_STEPS = {0.01f, 0.02f, 0.05f, 0.1f, 0.25f};
    private static final float[] ROT_STEPS = {0.5f, 1.0f, 2.5f, 5.0f, 10.0f};
    /**
     * Index 1 starts at 0.02 in position mode and 1.0 degree in rotation mode.
     */
    private static int stepIndex = 1;

    // GLFW keycode constants
    private static final int GLFW_KEY_KP_1 = 321, GLFW_KEY_KP_2 = 322, GLFW_KEY_KP_3 = 323;
    private static final int GLFW_KEY_KP_4 = 324, GLFW_KEY_KP_5 = 325, GLFW_KEY_KP_6 = 326;
    private static final int GLFW_KEY_KP_7 = 327, GLFW_KEY_KP_8 = 328, GLFW_KEY_KP_9 = 329;
    private static final int GLFW_KEY_KP_SUBTRACT = 333, GLFW_KEY_KP_ADD = 334;
    private static final int GLFW_KEY_F6 = 295, GLFW_KEY_F7 = 296, GLFW_KEY_F8 = 297;

    /**
     * The translation key is "key.swordblock." plus the name. KEYSYM makes the code a keyboard key
     * rather than a mouse button.
     */
    private static KeyMapping key(String name, int glfwKeycode) {
        return new KeyMapping(
                "key.swordblock." + name,
                InputConstants.Type.KEYSYM,
                glfwKeycode,
                // The translation key the keybind screen uses for the category header.
                "key.categories.swordblock"
        );
    }

    // Axis nudges (numpad)
    private static final KeyMapping AXIS_X_PLUS = key("axis_x_plus", GLFW_KEY_KP_6);
    private static final KeyMapping AXIS_X_MINUS = key("axis_x_minus", GLFW_KEY_KP_4);
    private static final KeyMapping AXIS_Y_PLUS = key("axis_y_plus", GLFW_KEY_KP_8);
    private static final KeyMapping AXIS_Y_MINUS = key("axis_y_minus", GLFW_KEY_KP_2);
    private static final KeyMapping AXIS_Z_PLUS = key("axis_z_plus", GLFW_KEY_KP_9);
    private static final KeyMapping AXIS_Z_MINUS = key("axis_z_minus", GLFW_KEY_KP_7);

    // Mode + step + scale
    private static final KeyMapping TOGGLE_MODE = key("toggle_mode", GLFW_KEY_KP_5);
    private static final KeyMapping SCALE_PLUS = key("scale_plus", GLFW_KEY_KP_ADD);
    private static final KeyMapping SCALE_MINUS = key("scale_minus", GLFW_KEY_KP_SUBTRACT);
    private static final KeyMapping STEP_DOWN = key("step_down", GLFW_KEY_KP_1);
    private static final KeyMapping STEP_UP = key("step_up", GLFW_KEY_KP_3);

    // Utility (function row)
    private static final KeyMapping PRINT = key("print", GLFW_KEY_F6);
    private static final KeyMapping COPY = key("copy", GLFW_KEY_F7);
    private static final KeyMapping RESET = key("reset", GLFW_KEY_F8);

    /**
     * Every mapping above must be registered here to appear in the controls screen and be
     * rebindable.
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(AXIS_X_PLUS);
        event.register(AXIS_X_MINUS);
        event.register(AXIS_Y_PLUS);
        event.register(AXIS_Y_MINUS);
        event.register(AXIS_Z_PLUS);
        event.register(AXIS_Z_MINUS);
        event.register(TOGGLE_MODE);
        event.register(SCALE_PLUS);
        event.register(SCALE_MINUS);
        event.register(STEP_DOWN);
        event.register(STEP_UP);
        event.register(PRINT);
        event.register(COPY);
        event.register(RESET);
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no player, nothing runs, not even the drain below.
        if (mc.player == null) return;

        // Dev mode off -> do nothing. Drain consumeClick() so a key held during the
        // off-to-on transition does not cause a burst on the first dev tick.
        if (!editingMode) {
            drainAllKeys();
            return;
        }

        // Mode toggle and step adjusters always work
        while (TOGGLE_MODE.consumeClick()) {
            mode = (mode == Mode.POSITION) ? Mode.ROTATION : Mode.POSITION;
            msg(mc, "Modo: " + mode + "  (step actual: " + currentStep() + ")");
        }
        while (STEP_DOWN.consumeClick()) {
            // stepIndex is held to 0 through the last index of the current table.
            stepIndex = Math.max(0, stepIndex - 1);
            msg(mc, "Step: " + currentStep());
        }
        while (STEP_UP.consumeClick()) {
            int max = (mode == Mode.POSITION) ? POS_STEPS.length - 1 : ROT_STEPS.length - 1;
            stepIndex = Math.min(max, stepIndex + 1);
            msg(mc, "Step: " + currentStep());
        }

        // Axis nudges
        float step = currentStep();
        // Positions are translation units. Rotations are degrees, as the copied snippet shows.
        if (mode == Mode.POSITION) {
            while (AXIS_X_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posX += step;
                report(mc);
            }
            while (AXIS_X_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posX -= step;
                report(mc);
            }
            while (AXIS_Y_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posY += step;
                report(mc);
            }
            while (AXIS_Y_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posY -= step;
                report(mc);
            }
            while (AXIS_Z_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posZ += step;
                report(mc);
            }
            while (AXIS_Z_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.posZ -= step;
                report(mc);
            }
        } else {
            while (AXIS_X_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotX += step;
                report(mc);
            }
            while (AXIS_X_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotX -= step;
                report(mc);
            }
            while (AXIS_Y_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotY += step;
                report(mc);
            }
            while (AXIS_Y_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotY -= step;
                report(mc);
            }
            while (AXIS_Z_PLUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotZ += step;
                report(mc);
            }
            while (AXIS_Z_MINUS.consumeClick()) {
                SwordBlockFirstPersonRenderHandler.rotZ -= step;
                report(mc);
            }
        }

        // Each consumed click changes the scale by 0.02, never below 0.05.
        while (SCALE_PLUS.consumeClick()) {
            // Scale is uniform, and the snippet applies the same factor on all three axes. For
            // example, 1.0 becomes 1.02 per click.
            SwordBlockFirstPersonRenderHandler.scale = Math.max(0.05f, SwordBlockFirstPersonRenderHandler.scale + 0.02f);
            report(mc);
        }
        while (SCALE_MINUS.consumeClick()) {
            SwordBlockFirstPersonRenderHandler.scale = Math.max(0.05f, SwordBlockFirstPersonRenderHandler.scale - 0.02f);
            report(mc);
        }

        // Reset restores the identity transform. It leaves mode and stepIndex unchanged.
        while (RESET.consumeClick()) {
            SwordBlockFirstPersonRenderHandler.posX = 0f;
            SwordBlockFirstPersonRenderHandler.posY = 0f;
            SwordBlockFirstPersonRenderHandler.posZ = 0f;
            SwordBlockFirstPersonRenderHandler.rotX = 0f;
            SwordBlockFirstPersonRenderHandler.rotY = 0f;
            SwordBlockFirstPersonRenderHandler.rotZ = 0f;
            SwordBlockFirstPersonRenderHandler.scale = 1.0f;
            report(mc);
        }
        while (PRINT.consumeClick()) report(mc);

        // The snippet applies translate, then X, Y and Z rotations, then scale. Pasting the lines
        // in another order gives a different pose.
        while (COPY.consumeClick()) {
            String code = buildCodeSnippet();
            mc.keyboardHandler.setClipboard(code);
            msg(mc, "Código copiado al portapapeles (pégalo en onRenderHand)");
            System.out.println("[SwordBlockPose] Copiado:\n" + code);
        }
    }

    /** Discard any queued key clicks so nothing fires when dev mode is toggled on later. */
    private static void drainAllKeys() {
        // Every mapping read in onTick must be drained here. A mapping left out would fire its
        // queued clicks on the first editing tick.
        while (AXIS_X_PLUS.consumeClick()) {
        }
        while (AXIS_X_MINUS.consumeClick()) {
        }
        while (AXIS_Y_PLUS.consumeClick()) {
        }
        while (AXIS_Y_MINUS.consumeClick()) {
        }
        while (AXIS_Z_PLUS.consumeClick()) {
        }
        while (AXIS_Z_MINUS.consumeClick()) {
        }
        while (TOGGLE_MODE.consumeClick()) {
        }
        while (SCALE_PLUS.consumeClick()) {
        }
        while (SCALE_MINUS.consumeClick()) {
        }
        while (STEP_DOWN.consumeClick()) {
        }
        while (STEP_UP.consumeClick()) {
        }
        while (PRINT.consumeClick()) {
        }
        while (COPY.consumeClick()) {
        }
        while (RESET.consumeClick()) {
        }
    }

    private static float currentStep() {
        // This is safe for both tables only while they have equal length.
        return mode == Mode.POSITION ? POS_STEPS[stepIndex] : ROT_STEPS[stepIndex];
    }

    private static void report(Minecraft mc) {
        // The message rounds the values for display only. The fields keep full float precision.
        String s = String.format(
                "pos(%.3f, %.3f, %.3f)  rot(%.1f, %.1f, %.1f)  scale=%.2f  [%s step=%s]",
                SwordBlockFirstPersonRenderHandler.posX, SwordBlockFirstPersonRenderHandler.posY, SwordBlockFirstPersonRenderHandler.posZ,
                SwordBlockFirstPersonRenderHandler.rotX, SwordBlockFirstPersonRenderHandler.rotY, SwordBlockFirstPersonRenderHandler.rotZ,
                SwordBlockFirstPersonRenderHandler.scale, mode, currentStep()
        );
        msg(mc, s);
        System.out.println("[SwordBlockPose] " + s);
    }

    private static void msg(Minecraft mc, String s) {
        // Passing true shows the text on the action bar instead of in chat.
        if (mc.player != null) mc.player.displayClientMessage(Component.literal(s), true);
    }

    /** Build a paste-ready snippet for the renderer's onRenderHand. */
    private static String buildCodeSnippet() {
        // %n uses the platform line separator. The F suffix makes each number a float literal in
        // the pasted code, and Locale.ROOT keeps its decimal point a dot.
        return String.format(Locale.ROOT,
                "pose.translate(%.3fF, %.3fF, %.3fF);%n" +
                        "pose.mulPose(Axis.XP.rotationDegrees(%.1fF));%n" +
                        "pose.mulPose(Axis.YP.rotationDegrees(%.1fF));%n" +
                        "pose.mulPose(Axis.ZP.rotationDegrees(%.1fF));%n" +
                        "pose.scale(%.2fF, %.2fF, %.2fF);",
                SwordBlockFirstPersonRenderHandler.posX, SwordBlockFirstPersonRenderHandler.posY, SwordBlockFirstPersonRenderHandler.posZ,
                SwordBlockFirstPersonRenderHandler.rotX, SwordBlockFirstPersonRenderHandler.rotY, SwordBlockFirstPersonRenderHandler.rotZ,
                SwordBlockFirstPersonRenderHandler.scale, SwordBlockFirstPersonRenderHandler.scale, SwordBlockFirstPersonRenderHandler.scale
        );
    }
}
