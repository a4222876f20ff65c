// Stand-in for Forge's PlayerEvent (stubs/): ItemCraftedEvent is posted when a player takes a
// crafted result; its inventory is the Container the result was made from.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	/**
	 * getEntity gives a LivingEntity in this stub, so callers must cast, while Forge's PlayerEvent
	 * gives back a Player.
	 */
	public PlayerEvent(Player player) {
		super(player);
	}

	public static class ItemCraftedEvent extends PlayerEvent {
		private final ItemStack crafting;
		private final Container inventory;

		public ItemCraftedEvent(Player player, ItemStack crafting, Container inventory) {
			super(player);
			this.crafting = crafting;
			this.inventory = inventory;
		}

		public ItemStack getCrafting() {
			return crafting;
		}

		public Container getInventory() {
			return inventory;
		}
	}
}
