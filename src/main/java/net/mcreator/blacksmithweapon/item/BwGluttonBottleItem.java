/*
 * The m_7203_ override passes only the player to
 * BwGluttonBottleYouJiKongQiShiShiTiDeWeiZhiProcedure, then answers m_19090_ with the stack held
 * in the hand that was used.
 */
package net.mcreator.blacksmithweapon.item;

import net.mcreator.blacksmithweapon.procedures.BwGluttonBottleYouJiKongQiShiShiTiDeWeiZhiProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class BwGluttonBottleItem extends Item {
	public BwGluttonBottleItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Unlike the experience crystal, this procedure is not given the stack.
		// JobsTest.gluttonBottle checks its effect on levels, points and inventory.
		BwGluttonBottleYouJiKongQiShiShiTiDeWeiZhiProcedure.execute(entity);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
