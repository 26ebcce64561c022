// Stand-in for Minecraft's SwordItem; vanilla's data puts every sword in #minecraft:swords.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public class SwordItem extends Item {
    public SwordItem() {
        super(ItemTags.SWORDS);
    }
}
