// Stand-in for Minecraft's ParticleTypes (stubs/): distinct particle constants, named by field.
package net.minecraft.core.particles;

public class ParticleTypes {
	/**
	 * Each constant here is only a named record, not a registered particle type, so only identity
	 * and name can be compared.
	 */
	public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
	public static final SimpleParticleType f_123745_ = new SimpleParticleType("f_123745_");
	public static final SimpleParticleType f_123747_ = new SimpleParticleType("f_123747_");
	public static final SimpleParticleType f_123759_ = new SimpleParticleType("f_123759_");
	public static final SimpleParticleType f_123761_ = new SimpleParticleType("f_123761_");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
	public static final SimpleParticleType f_123766_ = new SimpleParticleType("f_123766_");
	public static final SimpleParticleType f_123769_ = new SimpleParticleType("f_123769_");
	public static final SimpleParticleType f_123774_ = new SimpleParticleType("f_123774_");
	public static final SimpleParticleType f_123795_ = new SimpleParticleType("f_123795_");
	public static final SimpleParticleType f_123796_ = new SimpleParticleType("f_123796_");
	public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
	public static final SimpleParticleType f_123803_ = new SimpleParticleType("f_123803_");
	public static final SimpleParticleType f_123804_ = new SimpleParticleType("f_123804_");
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("f_123813_");
	public static final SimpleParticleType f_123815_ = new SimpleParticleType("f_123815_");
	public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
}
