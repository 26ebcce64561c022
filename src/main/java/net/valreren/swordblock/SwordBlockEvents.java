package net.valreren.swordblock;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class SwordBlockEvents {

    /**
     * Server-authoritative: try to start or stop blocking with a sword.
     * Starting requires the held item to be a sword and the OFFHAND to NOT be a shield.
     * The client's request only grants blocking if the server-side inventory check passes.
     *
     * <p>Called by the server-side packet handler on receipt of the blocking payload.
     */
    public static void setBlocking(Player player, boolean wantsBlocking) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        // A stop request always yields false, so stopping never depends on the items held. A start
        // needs a sword in the main hand and no shield in the offhand.
        boolean canBlock = wantsBlocking
                && SwordUtil.isSword(mainHand)
                && !SwordUtil.isShield(offHand);

        SwordBlockMod.LOGGER.info("[SwordBlock][SERVER] setBlocking wantsBlocking={} isSword={} isShieldOffhand={} -> canBlock={}",
                wantsBlocking,
                SwordUtil.isSword(mainHand),
                SwordUtil.isShield(offHand),
                canBlock);

        // Every handler below reads this flag. A refused start stores false, so a stale true never
        // outlives a new request.
        player.setData(ModAttachments.SWORD_BLOCKING.get(), canBlock);
    }

    /**
     * Cancel entity attacks while sword-blocking.
     */
    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // The flag is compared against Boolean.TRUE, so null or missing data counts as not
        // blocking. Only the attack is cancelled; the attack strength ticker is still reset below.
        if (!Boolean.TRUE.equals(player.getData(ModAttachments.SWORD_BLOCKING.get()))) return;
        event.setCanceled(true);
        // Reset the attack strength ticker for the cancelled swing.
        player.resetAttackStrengthTicker();
    }

    /**
     * Cancel block-breaking while sword-blocking.
     */
    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // A break event with no player passes through uncancelled.
        if (player == null) return;
        if (Boolean.TRUE.equals(player.getData(ModAttachments.SWORD_BLOCKING.get()))) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancel left-clicks on blocks while sword-blocking.
     */
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (Boolean.TRUE.equals(event.getEntity().getData(ModAttachments.SWORD_BLOCKING.get()))) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancel right-clicks on blocks (placing blocks, opening containers, etc.) while sword-blocking.
     */
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (Boolean.TRUE.equals(event.getEntity().getData(ModAttachments.SWORD_BLOCKING.get()))) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancel right-click item use (eating, drawing a bow, throwing a potion) while sword-blocking.
     */
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (Boolean.TRUE.equals(event.getEntity().getData(ModAttachments.SWORD_BLOCKING.get()))) {
            event.setCanceled(true);
        }
    }

    /**
     * Reduce incoming damage via the config-driven fraction while the player is sword-blocking.
     */
    @SubscribeEvent
    public void onDamage(LivingDamageEvent.Pre event) {
        // Only players are affected; damage to other entities is never scaled.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        boolean isBlocking = Boolean.TRUE.equals(player.getData(ModAttachments.SWORD_BLOCKING.get()));
        if (!isBlocking) {
            return;
        }
        // Re-check the held items before reducing damage.
        if (!SwordUtil.isSword(player.getMainHandItem())) {
            return;
        }
        if (SwordUtil.isShield(player.getOffhandItem())) {
            return;
        }
        // The config is a double and the damage is a float, so the value is cast before the
        // multiply.
        float reduction = (float) SwordBlockConfig.DAMAGE_REDUCTION.get().doubleValue();
        float before = event.getNewDamage();
        // With the default 0.5, 10.0 damage becomes 5.0. At 1.0 it becomes 0.0, and at 0.0 it
        // stays 10.0.
        float after = before * (1.0f - reduction);
        event.setNewDamage(after);
        SwordBlockMod.LOGGER.info("[SwordBlock][SERVER] blocked hit: {} -> {}", before, after);
    }
}
