/*
 * Defines a plain item that stacks to 64 and has uncommon rarity, and adds two fixed tooltip
 * lines; it holds no tag data or behaviour of its own.
 */
package net.mcreator.blacksmithweapon.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BwBrilliantMetalItem extends Item{
	public BwBrilliantMetalItem () {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
	/**
	 * The two colour-coded lines are appended after the parent's tooltip lines.
	 */
	@Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        
        list.add(Component.m_237113_("§7五光十色的白与五彩斑斓的黑"));
        list.add(Component.m_237113_("§9强化材料"));
    }
}
