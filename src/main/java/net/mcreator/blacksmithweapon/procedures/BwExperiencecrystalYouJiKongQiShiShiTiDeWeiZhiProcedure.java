/*
 * For a player entity, calls m_6756_ with 100, then takes one from the given stack with m_41774_.
 */
package net.mcreator.blacksmithweapon.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BwExperiencecrystalYouJiKongQiShiShiTiDeWeiZhiProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			_player.m_6756_(100);
		// This runs for any non-null entity, so non-players lose the item without the player call.
		itemstack.m_41774_(1);
	}
}
