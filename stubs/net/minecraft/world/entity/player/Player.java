// Stand-in for Minecraft's Player (stubs/): experience as a level plus points, item cooldowns, food,
// an inventory list, the open menu, the messages shown to it, and the host's melee attack. Attack
// strength grows with the ticks since the last attack over 20 / attack speed ticks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public int f_36078_;
	public int experiencePoints;
	public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
	public final List<ItemStack> inventory = new ArrayList<>();
	public final List<Component> messages = new ArrayList<>();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final FoodData foodData = new FoodData();
	private int lastAttackTick;

	public Player(Level level) {
		super(level, 1.8f);
	}

	/** Adds or takes points; the level moves up or down by the points each level needs. */
	public void m_6756_(int points) {
		experiencePoints += points;
		while (experiencePoints >= pointsToNextLevel(f_36078_))
			experiencePoints -= pointsToNextLevel(f_36078_++);
		while (experiencePoints < 0 && f_36078_ > 0)
			experiencePoints += pointsToNextLevel(--f_36078_);
		experiencePoints = Math.max(0, experiencePoints);
	}

	private static int pointsToNextLevel(int level) {
		return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	/**
	 * The actionBar flag is ignored in this stub, so every message lands in the list, unlike
	 * Minecraft, which shows action-bar messages above the hotbar rather than in chat.
	 */
	public void m_5661_(Component message, boolean actionBar) {
		messages.add(message);
	}

	public float m_36403_(float partialTick) {
		double ticksPerFullStrength = 20 / (4 + heldModifiers(Attributes.f_22283_));
		return (float) Math.min(1, (f_19797_ - lastAttackTick + partialTick) / ticksPerFullStrength);
	}

	/** The host's melee attack: 1 plus the held item's attack damage; the item hears of a landed hit. */
	public void attack(LivingEntity target) {
		ItemStack stack = m_21205_();
		// Damage is not scaled by attack strength here and gets no critical or enchantment bonus,
		// unlike Minecraft, whose attack weakens a hit made before the strength has recovered.
		if (target.m_6469_(m_269291_().m_269075_(this), (float) (1 + heldModifiers(Attributes.f_22281_))) && !stack.m_41619_())
			stack.m_41720_().m_7579_(stack, target, this);
		lastAttackTick = f_19797_;
	}

	private double heldModifiers(Attribute attribute) {
		ItemStack stack = m_21205_();
		if (stack.m_41619_())
			return 0;
		return stack.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, stack).get(attribute).stream().mapToDouble(AttributeModifier::amount).sum();
	}
}
