// Stand-in for Forge's ForgeRegistries (stubs/): the keys of the block and item registries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	/**
	 * Forge holds registries here; their keys are in ForgeRegistries.Keys.
	 */
	public static final ResourceKey<Block> BLOCKS = ResourceKey.create("block");
	public static final ResourceKey<Item> ITEMS = ResourceKey.create("item");
}
