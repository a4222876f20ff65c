// Stand-in for Minecraft's AbstractContainerMenu (stubs/): the menu a player has open, as slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public class AbstractContainerMenu {
	protected final List<Slot> slots = new ArrayList<>();

	public Slot m_38853_(int index) {
		return slots.get(index);
	}
}
