// Stand-in for Minecraft's Entity (stubs/): a position, a look vector, a velocity, a height and a
// tick count in a level. No physics: the velocity is only set and read.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final Level level;
	private final float height;
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 look = new Vec3(0, 0, 1);
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean invulnerable;
	public int f_19797_;

	public Entity(Level level, float height) {
		this.level = level;
		this.height = height;
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public BlockPos m_20183_() {
		return BlockPos.containing(position);
	}

	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public Vec3 m_20154_() {
		return look;
	}

	public void setLookAngle(Vec3 look) {
		this.look = look.m_82541_();
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void m_20334_(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	public void m_20256_(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	/**
	 * Ignored here, while the real entity records whether it stands on the ground.
	 */
	public void m_6853_(boolean onGround) {
	}

	public float m_20206_() {
		return height;
	}

	/** The entity's box: 0.6 wide, its height tall, feet at y. */
	public AABB getBoundingBox() {
		return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + height, m_20189_() + 0.3);
	}

	public Vec3 m_146892_() {
		return position.m_82520_(0, height * 0.9, 0);
	}

	public double m_20238_(Vec3 point) {
		double distance = position.m_82554_(point);
		return distance * distance;
	}

	/**
	 * Here partialTick and hitFluids are ignored and fluids are never hit, while the real pick
	 * uses both arguments.
	 */
	public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
		Vec3 eye = m_146892_();
		return level.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
	}

	/**
	 * Always true here, while the real entity answers false once it is removed.
	 */
	public boolean m_6084_() {
		return true;
	}

	public boolean m_20147_() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public Level m_9236_() {
		return level;
	}

	public DamageSources m_269291_() {
		return level.damageSources;
	}

	/**
	 * The frozen-tick count is dropped here, while the real entity stores it.
	 */
	public void m_146917_(int ticksFrozen) {
	}
}
