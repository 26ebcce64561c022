/*
 * Item classifiers shared by client and server. isSword accepts a SwordItem or anything in the
 * swords item tag, isShield accepts a ShieldItem or any item whose use animation is BLOCK, and
 * null or empty stacks match neither.
 */
package net.valreren.swordblock;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.UseAnim;

public final class SwordUtil {
    private SwordUtil() {
    }

    public static boolean isSword(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (stack.getItem() instanceof SwordItem) {
            return true;
        }
        return stack.is(ItemTags.SWORDS);
    }

    public static boolean isShield(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (stack.getItem() instanceof ShieldItem) {
            return true;
        }
        // This fallback also counts blocking items that do not extend ShieldItem.
        return stack.getUseAnimation() == UseAnim.BLOCK;
    }
}
