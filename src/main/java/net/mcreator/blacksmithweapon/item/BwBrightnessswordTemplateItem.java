/*
 * A plain item type with no behaviour of its own, built with m_41487_(64) and Rarity.COMMON.
 */
package net.mcreator.blacksmithweapon.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BwBrightnessswordTemplateItem extends Item {
	public BwBrightnessswordTemplateItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
