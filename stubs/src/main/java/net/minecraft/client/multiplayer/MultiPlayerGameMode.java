// Stand-in for Minecraft's MultiPlayerGameMode; the console never mines, so there is nothing to stop.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    public void stopDestroyBlock() {
    }
}
