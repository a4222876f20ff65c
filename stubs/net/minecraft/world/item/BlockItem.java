// Stand-in for Minecraft's BlockItem (stubs/): the item of a block; it answers the block's
// description id, and the block answers it from m_5456_().
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		block.item = this;
	}

	@Override
	public String m_5524_() {
		return block.getDescriptionId();
	}
}
