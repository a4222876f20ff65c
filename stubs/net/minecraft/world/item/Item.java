// Stand-in for Minecraft's Item (stubs/), with Forge's additions that the mod overrides. Its
// registry id is given when the item registry event creates it: toString() is the id's path and
// m_5524_() the description id.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
	protected static final UUID f_41374_ = UUID.fromString("2b1fd0a8-7a43-4f4d-9b5e-6f1a3c0d5e01");
	protected static final UUID f_41375_ = UUID.fromString("2b1fd0a8-7a43-4f4d-9b5e-6f1a3c0d5e02");
	public ResourceLocation registryName;

	/**
	 * The properties are ignored in this stub, unlike Minecraft, whose Item takes its stack size,
	 * rarity and fire resistance from them.
	 */
	public Item(Properties properties) {
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
	}

	public void m_7836_(ItemStack stack, Level level, Player player) {
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	public boolean m_5812_(ItemStack stack) {
		return false;
	}

	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		return HashMultimap.create();
	}

	/**
	 * Always true in this stub; Forge's default asks for the re-equip animation only when the two
	 * stacks differ.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return true;
	}

	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return false;
	}

	public String m_5524_() {
		return "item." + registryName.namespace() + "." + registryName.path();
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	@Override
	public String toString() {
		return registryName.path();
	}

	/** Stack size, rarity and fire resistance: nothing in the stand-in reads them. */
	public static class Properties {
		public Properties m_41487_(int maxStackSize) {
			return this;
		}

		public Properties m_41497_(Rarity rarity) {
			return this;
		}

		public Properties m_41486_() {
			return this;
		}
	}
}
