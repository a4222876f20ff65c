// Stand-in for Minecraft's BlockHitResult (stubs/): a ray's end against blocks.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	public BlockHitResult(Vec3 location, Type type) {
		super(location, type);
	}
}
