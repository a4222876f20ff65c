// Stand-in for Minecraft's Blocks (stubs/): the game's blocks that the mod names: air, the light
// block, and the creative tab's icon block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());
	public static final Block f_152480_ = new Block(BlockBehaviour.Properties.m_284310_());
	public static final Block f_50625_ = new Block(BlockBehaviour.Properties.m_284310_());
}
