/*
 * Defines a plain material item that stacks to 64 with uncommon rarity, whose tooltip adds two
 * fixed grey lines after the parent's lines.
 */
package net.mcreator.blacksmithweapon.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BwRawBrilliantMetalItem extends Item {
	public BwRawBrilliantMetalItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
	
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// The parent lines come first, so the two fixed lines always follow them.
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("§7未加工过的璀璨金属"));
		list.add(Component.m_237113_("§7需要在熔炉中熔炼"));
	}
}
