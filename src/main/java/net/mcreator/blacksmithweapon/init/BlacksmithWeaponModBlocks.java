/*
 * Opens a deferred block register in the blacksmith_weapon namespace and queues the brilliant
 * metal ore block in it.
 */
package net.mcreator.blacksmithweapon.init;

import net.mcreator.blacksmithweapon.block.BwBrilliantMetalOreBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlacksmithWeaponModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "blacksmith_weapon");
	/**
	 * The block is built only when the register fires, so calling get() on this before then fails.
	 */
	public static final RegistryObject<Block> BW_BRILLIANT_METAL_ORE = REGISTRY.register("bw_brilliant_metal_ore", () -> new BwBrilliantMetalOreBlock());
}
