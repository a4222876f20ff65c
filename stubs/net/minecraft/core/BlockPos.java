// Stand-in for Minecraft's BlockPos (stubs/): the whole-number position of a block.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
	/** The block a point lies in. */
	public static BlockPos containing(Vec3 point) {
		return new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
	}
}
