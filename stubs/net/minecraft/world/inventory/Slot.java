// Stand-in for Minecraft's Slot (stubs/): one slot of a container, as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final Container container;
	private final int index;

	public Slot(Container container, int index) {
		this.container = container;
		this.index = index;
	}

	public ItemStack m_7993_() {
		return container.getItem(index);
	}

	/**
	 * Unlike Minecraft's Slot, this skips marking the slot changed.
	 */
	public void set(ItemStack stack) {
		container.setItem(index, stack);
	}
}
