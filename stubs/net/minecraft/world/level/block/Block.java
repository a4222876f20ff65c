// Stand-in for Minecraft's Block (stubs/): a block with one default state, its registry id, and
// the BlockItem made for it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	/**
	 * Every block has exactly one state in this stub; Minecraft builds a state for each
	 * combination of the block's properties.
	 */
	private final BlockState defaultState = new BlockState(this);
	public ResourceLocation registryName;
	public Item item;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	/** How much light the block stops. */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return 0;
	}

	@Override
	public Item m_5456_() {
		return item;
	}

	public String getDescriptionId() {
		return "block." + registryName.namespace() + "." + registryName.path();
	}
}
