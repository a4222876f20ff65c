// Stand-in for Minecraft's SoundEvents (stubs/): distinct sound constants, named by field.
package net.minecraft.sounds;

/**
 * Each constant here is named by its own field name, unlike Minecraft, where each is registered
 * under a namespaced sound id.
 */
public class SoundEvents {
	public static final SoundEvent f_11687_ = new SoundEvent("f_11687_");
	public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
	public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
	public static final SoundEvent f_11777_ = new SoundEvent("f_11777_");
	public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
	public static final SoundEvent f_12089_ = new SoundEvent("f_12089_");
	public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
	public static final SoundEvent f_12313_ = new SoundEvent("f_12313_");
	public static final SoundEvent f_12314_ = new SoundEvent("f_12314_");
	public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
	public static final SoundEvent f_12437_ = new SoundEvent("f_12437_");
	public static final SoundEvent f_12442_ = new SoundEvent("f_12442_");
	public static final SoundEvent f_12520_ = new SoundEvent("f_12520_");
	public static final SoundEvent f_12540_ = new SoundEvent("f_12540_");
}
