// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private int attackStrengthTicker;

    protected Player(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public void tick() {
        attackStrengthTicker++;
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    // A full swing takes 20 ticks whatever is held: the stand-in has no attack speed attribute.
    public float getAttackStrengthScale(float adjustTicks) {
        return Math.min(1.0f, (attackStrengthTicker + adjustTicks) / 20.0f);
    }

    /**
     * Prints to standard output, where Minecraft sends or shows the message in game.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
