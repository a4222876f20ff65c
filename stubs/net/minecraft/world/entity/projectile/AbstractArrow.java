// Stand-in for Minecraft's AbstractArrow (stubs/): a shot arrow; shoot sets its velocity along the
// given direction. No physics moves it, so it hits nothing and its damage is never read.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Entity {
	public enum Pickup {
		DISALLOWED, ALLOWED
	}

	public Pickup f_36705_ = Pickup.ALLOWED;

	public AbstractArrow(Level level, LivingEntity owner) {
		super(level, 0.5f);
	}

	/**
	 * The inaccuracy is ignored in this stub, so the velocity points exactly along the direction,
	 * unlike Minecraft, which adds a random spread.
	 */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
	}

	public void m_36781_(double baseDamage) {
	}
}
