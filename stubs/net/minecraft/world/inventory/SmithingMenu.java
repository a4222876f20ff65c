// Stand-in for Minecraft's SmithingMenu (stubs/): slots 0 template, 1 base, 2 addition, 3 result.
// Taking the result (onTake) is the host's part: the result's item gets m_7836_, then the Forge bus
// gets an ItemCraftedEvent with the input container, and the inputs are used up. The stand-in has no
// recipes: the host puts the result in slot 3 itself.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class SmithingMenu extends AbstractContainerMenu {
	private final SimpleContainer inputSlots = new SimpleContainer(3);
	private final SimpleContainer resultSlots = new SimpleContainer(1);

	public SmithingMenu() {
		for (int i = 0; i < 3; i++)
			slots.add(new Slot(inputSlots, i));
		slots.add(new Slot(resultSlots, 0));
	}

	public ItemStack onTake(Player player) {
		ItemStack result = m_38853_(3).m_7993_();
		result.m_41720_().m_7836_(result, player.m_9236_(), player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, inputSlots));
		for (int i = 0; i < 3; i++)
			if (!inputSlots.getItem(i).m_41619_())
				inputSlots.getItem(i).m_41774_(1);
		resultSlots.setItem(0, ItemStack.EMPTY);
		return result;
	}
}
