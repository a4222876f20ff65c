/*
 * When a player's f_36078_ is above 8, calls m_6756_ with -100 and gives one BW_EXPERIENCECRYSTAL.
 * Otherwise it sends a message. Null or non-player entities change nothing.
 */
package net.mcreator.blacksmithweapon.procedures;

import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class BwGluttonBottleYouJiKongQiShiShiTiDeWeiZhiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-players read as 0, and the test is strict, so a value of exactly 8 also goes to the
		// else branch.
		if ((entity instanceof Player ? (entity instanceof Player _plr ? _plr.f_36078_ : 0) : 0) > 8) {
			if (entity instanceof Player _player)
				_player.m_6756_(-100);
			if (entity instanceof Player _player) {
				// The new stack is set to a count of 1 before ItemHandlerHelper gives it to the
				// player.
				ItemStack _setstack = new ItemStack(BlacksmithWeaponModItems.BW_EXPERIENCECRYSTAL.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else {
			// The message is sent only when m_5776_ on the player's m_9236_ returns false.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u7ECF\u9A8C\u4E0D\u8DB3"), false);
		}
	}
}
