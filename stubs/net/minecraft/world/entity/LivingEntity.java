// Stand-in for Minecraft's LivingEntity (stubs/): health (20 unless set), status effects, and a
// stack in each hand. hurt refuses a dead or invulnerable target, else takes the amount off.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
	private float health = 20;
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();

	public LivingEntity(Level level, float height) {
		super(level, height);
	}

	/**
	 * Unlike the real hurt, no armor, resistance, hurt cooldown or death handling applies, and no
	 * Forge hurt event is posted.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6084_() || m_20147_())
			return false;
		health = Math.max(0, health - amount);
		return true;
	}

	public float m_21223_() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	@Override
	public boolean m_6084_() {
		return health > 0;
	}

	/**
	 * The new instance always replaces an old one of the same effect, while the real entity keeps
	 * the longer or stronger effect and posts Forge events.
	 */
	public boolean m_7292_(MobEffectInstance effect) {
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean m_21195_(MobEffect effect) {
		return effects.remove(effect) != null;
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return effects.get(effect);
	}

	public Map<MobEffect, MobEffectInstance> getActiveEffects() {
		return effects;
	}

	/** One tick of the effects: each counts down, and is removed at 0. */
	public void tickEffects() {
		effects.values().removeIf(effect -> !effect.tick());
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	/** The host's jump: an upward push, then the Forge bus hears of it. */
	public void jumpFromGround() {
		m_20334_(getDeltaMovement().f_82479_, 0.42, getDeltaMovement().f_82481_);
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}
}
