// Stand-in for Minecraft's KeyboardHandler; the console has no clipboard, so copied text is printed.
package net.minecraft.client;

public class KeyboardHandler {
    public void setClipboard(String text) {
        System.out.println("[clipboard] " + text);
    }
}
