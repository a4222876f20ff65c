// Stand-in for Minecraft's HitResult (stubs/): where a ray stopped, and whether it hit anything.
package net.minecraft.world.phys;

public class HitResult {
	public enum Type {
		MISS, BLOCK
	}

	private final Vec3 location;
	private final Type type;

	public HitResult(Vec3 location, Type type) {
		this.location = location;
		this.type = type;
	}

	public Vec3 m_82450_() {
		return location;
	}

	public Type m_6662_() {
		return type;
	}
}
