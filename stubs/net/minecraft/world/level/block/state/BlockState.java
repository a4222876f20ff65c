// Stand-in for Minecraft's BlockState (stubs/): one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	public boolean m_60713_(Block other) {
		return block == other;
	}
}
