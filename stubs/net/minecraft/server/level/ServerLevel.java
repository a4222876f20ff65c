// Stand-in for Minecraft's ServerLevel (stubs/): a level on the server; it records the particles
// sent, so a run can show them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public final List<SimpleParticleType> particles = new ArrayList<>();

	public ServerLevel(ResourceKey<Level> dimension) {
		super(dimension);
	}

	/**
	 * Records only the particle type and ignores position, spread and speed. Nothing is sent to
	 * any client.
	 */
	public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(type);
		return count;
	}
}
