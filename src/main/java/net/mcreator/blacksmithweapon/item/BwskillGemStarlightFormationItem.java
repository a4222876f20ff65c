/*
 * An epic-rarity skill gem that HostTest.GEMS pairs with the skill key starlight and a 300-tick
 * cooldown. m_5812_ answers true whatever the stack, and m_7373_ adds one line after the
 * superclass's lines.
 */
package net.mcreator.blacksmithweapon.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BwskillGemStarlightFormationItem extends Item {
	public BwskillGemStarlightFormationItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC));
	}
	
	// 添加附魔闪光效果到物品
	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}
	
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// §7 makes the line grey. The text must equal "§7已记录技能(" + name + ")" as the tests build
		// it from GEMS, here with the name 星光阵.
		list.add(Component.m_237113_("§7已记录技能(星光阵)"));
	}
}
