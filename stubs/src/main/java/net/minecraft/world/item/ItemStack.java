// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        // On EMPTY this throws because item is null, while Minecraft returns false for an empty
        // stack.
        return item.tags.contains(tag);
    }

    public UseAnim getUseAnimation() {
        return item.getUseAnimation(this);
    }
}
