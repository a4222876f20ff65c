/*
 * A plain item with no overrides, built from m_41487_(64) and Rarity.COMMON properties.
 */
package net.mcreator.blacksmithweapon.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BwHonorSwordTemplateItem extends Item {
	public BwHonorSwordTemplateItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
