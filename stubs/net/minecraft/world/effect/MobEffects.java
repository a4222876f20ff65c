// Stand-in for Minecraft's MobEffects (stubs/): the effects the mod gives or takes.
package net.minecraft.world.effect;

/**
 * These are plain records compared by name, with no category, colour or registry entry like
 * Minecraft's effects.
 */
public class MobEffects {
	public static final MobEffect f_19596_ = new MobEffect("speed");
	public static final MobEffect f_19597_ = new MobEffect("slowness");
	public static final MobEffect f_19600_ = new MobEffect("strength");
	public static final MobEffect f_19603_ = new MobEffect("jump_boost");
	public static final MobEffect f_19605_ = new MobEffect("regeneration");
	public static final MobEffect f_19606_ = new MobEffect("resistance");
	public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
	public static final MobEffect f_19617_ = new MobEffect("absorption");
	public static final MobEffect f_19595_ = new MobEffect("hero_of_the_village");
}
