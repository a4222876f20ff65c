/*
 * Defines an item built with the value 64 and Rarity.RARE. Its only custom behaviour is adding two
 * fixed grey and blue formatted lines after the inherited tooltip lines.
 */
package net.mcreator.blacksmithweapon.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BwFusionoreItem extends Item {
	public BwFusionoreItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("§7融合了多种矿物的宝石"));
		list.add(Component.m_237113_("§9可以刻入一种技能"));
	}
}
