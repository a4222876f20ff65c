/*
 * Mod entry point: when the mod is constructed, it attaches its block, item and tab registries to
 * the mod event bus.
 */
package net.mcreator.blacksmithweapon;

import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModBlocks;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("blacksmith_weapon")
public class BlacksmithWeaponMod {
	public BlacksmithWeaponMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// JobsTest.load expects these three registries to hold one block, 41 items and one tab.
		BlacksmithWeaponModBlocks.REGISTRY.register(bus);
		BlacksmithWeaponModItems.REGISTRY.register(bus);
		BlacksmithWeaponModTabs.REGISTRY.register(bus);
	}
}
