/*
 * Makes a sword whose damage grows each time it is upgraded at a smithing table and whose
 * right-click fires one of ten skills, chosen by the gem in that table's first slot. Upgrade state
 * lives in the stack's tag under "StrengthLevel", "AdditionalDamage" and "SkillType". The smithing
 * handlers write these keys, getAttributeModifiers turns AdditionalDamage into main-hand damage,
 * m_7203_ dispatches on SkillType to the skill classes and starts a cooldown, and m_7373_ shows
 * all three in the tooltip. A player hit at near-full charge also restores hunger before the
 * normal hit logic runs.
 */
package net.mcreator.blacksmithweapon.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import net.mcreator.blacksmithweapon.Bwbaozha;
import net.mcreator.blacksmithweapon.Bwdiliezhan;
import net.mcreator.blacksmithweapon.Bwfeiren;
import net.mcreator.blacksmithweapon.Bwleitinghudun;
import net.mcreator.blacksmithweapon.Bwsanshe;
import net.mcreator.blacksmithweapon.Bwtuci;
import net.mcreator.blacksmithweapon.Bwxingguangzhen;
import net.mcreator.blacksmithweapon.Bwxuanfengzhan;
import net.mcreator.blacksmithweapon.Bwxuanwo;
import net.mcreator.blacksmithweapon.Bwyuleijue;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static onSmithingTableCraft on the Forge bus; instance methods are
 * not subscribed by it.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwBreadswordItem extends SwordItem {
	/**
	 * Used only by the tooltip: "#.##" rounds to two decimals and drops trailing zeros, so 3 × 0.2
	 * = 0.6000000000000001 prints as "0.6" and 4 × 1.5 prints as "6".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
	private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

	/**
	 * The Tier returns fixed constants and takes its ingredient from Ingredient.m_151265_(). The
	 * attribute values actually applied come from getAttributeModifiers below, which builds its
	 * own map without calling the parent's.
	 */
	public BwBreadswordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 0;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 22;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	/**
	 * Hunger is restored before delegating, and the parent's return value is passed back
	 * unchanged; attackers that are not players go straight to the parent.
	 */
	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// 在攻击时恢复饥饿值（攻击蓄力≥90%时）
		if (attacker instanceof Player player) {
			// 计算攻击蓄力比例
			float attackStrength = player.m_36403_(0.0F);
			// The bound is inclusive, so exactly 0.9 qualifies while a swing at 0.89 gives
			// nothing.
			if (attackStrength >= 0.9F) { // 攻击蓄力≥90%
				// 恢复2点饥饿值
				player.m_36324_().m_38707_(2, 0.0F);
			}
		}

		// 再执行原始的伤害逻辑，保持原生攻击效果
		return super.m_7579_(stack, target, attacker);
	}

	/**
	 * Keeps the parent's swing handling as is.
	 */
	@Override
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return super.onEntitySwing(stack, entity);
	}

	/**
	 * Upgrades the stack by adding one to StrengthLevel and copying the new level into
	 * AdditionalDamage as a float, so level 2 becomes 3 and main-hand damage becomes 8 + 3 = 11.
	 * The level rises even when the template slot is empty; the skill is set only if the open menu
	 * is a smithing menu with a non-empty first slot.
	 */
	@Override
	public void m_7836_(ItemStack itemstack, Level level, Player player) {
		super.m_7836_(itemstack, level, player);

		// 读取当前强化等级
		CompoundTag nbt = itemstack.m_41784_();
		int strengthLevel = nbt.m_128451_("StrengthLevel");

		// 增加强化等级
		int newStrengthLevel = strengthLevel + 1;
		nbt.m_128405_("StrengthLevel", newStrengthLevel);

		// 更新额外伤害
		nbt.m_128350_("AdditionalDamage", newStrengthLevel);

		// 检查锻造模板并添加技能
		if (player.f_36096_ instanceof SmithingMenu menu) {
			// Slot 0 of the smithing menu is read as the template slot holding the skill gem.
			ItemStack template = menu.m_38853_(0).m_7993_();

			if (!template.m_41619_()) {
				// Both the item's string form and the string from m_5524_ are lowercased, and a
				// gem matches when either one contains a key.
				String templateId = template.m_41720_().toString().toLowerCase();
				// The chain below stops at the first key found, so its order decides which skill
				// wins if a name holds more than one key. A gem matching no key leaves any earlier
				// SkillType in place, so the upgrade keeps the old skill.
				String registryName = template.m_41720_().m_5524_().toLowerCase();

				// 检查技能宝石
				if (templateId.contains("bw_skill_gem_thunder_shield") ||
						registryName.contains("bw_skill_gem_thunder_shield")) {

					nbt.m_128359_("SkillType", "thundershield");

				} else if (templateId.contains("bwskill_gem_starlight_formation") ||
						registryName.contains("bwskill_gem_starlight_formation")) {

					nbt.m_128359_("SkillType", "starlight");

				} else if (templateId.contains("gemlunge") || registryName.contains("gemlunge")) {
					nbt.m_128359_("SkillType", "dash");

				} else if (templateId.contains("gemscatter") || registryName.contains("gemscatter")) {
					nbt.m_128359_("SkillType", "scatter");

				} else if (templateId.contains("gemwhirlwind") || registryName.contains("gemwhirlwind")) {
					nbt.m_128359_("SkillType", "whirlwind");

				} else if (templateId.contains("gemshockwave") || registryName.contains("gemshockwave")) {
					nbt.m_128359_("SkillType", "shockwave");

				} else if (templateId.contains("gembomb") || registryName.contains("gembomb")) {
					nbt.m_128359_("SkillType", "bomb");

				} else if (templateId.contains("gemshuriken") || registryName.contains("gemshuriken")) {
					nbt.m_128359_("SkillType", "shuriken");

				} else if (templateId.contains("gemvortex") || registryName.contains("gemvortex")) {
					nbt.m_128359_("SkillType", "vortex");

				} else if (templateId.contains("gemthunderbolt") || registryName.contains("gemthunderbolt")) {
					nbt.m_128359_("SkillType", "thunderbolt");
				}
			}
		}

		// Stores the edited tag back on the stack after the level and skill changes.
		itemstack.m_41751_(nbt);
	}

	// 右键释放技能
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// The cooldown is only looked at after a SkillType is found, so a sword with no skill does
		// nothing and returns the m_19098_ holder.
		ItemStack itemstack = player.m_21120_(hand);

		// 检查技能类型
		CompoundTag nbt = itemstack.m_41783_();
		// When a cooldown is running, the m_19100_ holder is returned before any skill code runs.
		if (nbt != null && nbt.m_128441_("SkillType")) {
			String skillType = nbt.m_128461_("SkillType");

			// 检查冷却时间
			if (player.m_36335_().m_41519_(this)) {
				return InteractionResultHolder.m_19100_(itemstack);
			}

			// 根据技能类型调用对应的处理方法
			switch (skillType) {
				// The cooldown is keyed by this item, not the stack, so every stack of it shares
				// one timer. Tick counts follow the existing comments at 20 per second, e.g. 40
				// ticks = 2 s. The tooltip repeats these seconds as fixed text, so changing a tick
				// count means editing the matching tooltip line too.
				case "dash":
					Bwtuci.performDashSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;
				case "scatter":
					Bwsanshe.performScatterSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;
				case "thundershield":
					Bwleitinghudun.performThunderShield(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				case "starlight":
					Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				case "whirlwind":
					Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 60); // 3秒冷却
					break;
				case "vortex":
					Bwxuanwo.performVortexSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 200); // 10秒冷却
					break;
				case "thunderbolt":
					Bwyuleijue.performThunderSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				case "bomb":
					Bwbaozha.performBombSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 80); // 4秒冷却
					break;
				case "shockwave":
					Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 120); // 6秒冷却
					break;
				case "shuriken":
					Bwfeiren.performShurikenSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 10); // 0.5秒冷却
					break;
			}

			// Reached for any stored SkillType after the cooldown check, including a string that
			// matched no case, which runs no skill and sets no cooldown.
			return InteractionResultHolder.m_19090_(itemstack);
		}

		return InteractionResultHolder.m_19098_(itemstack);
	}

	/**
	 * Only the main hand gets modifiers; every other slot gets an empty map. Damage is 8 plus
	 * AdditionalDamage, 0 when the stack has no tag, so a level 5 sword adds 13. The speed value
	 * mirrors the -2.4f given to the constructor. Both modifiers use the UUID fields f_41374_ and
	 * f_41375_ from a superclass.
	 */
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();

		if (slot == EquipmentSlot.MAINHAND) {
			// 基础攻击伤害（8点）+ 强化额外伤害
			float baseDamage = 8.0f;
			float additionalDamage = 0.0f;

			// This accessor's result is null-checked here, while the upgrade methods use m_41784_
			// without a check.
			CompoundTag nbt = stack.m_41783_();
			if (nbt != null) {
				additionalDamage = nbt.m_128457_("AdditionalDamage");
			}

			multimap.put(Attributes.f_22281_, new AttributeModifier(
					f_41374_, "Weapon modifier", baseDamage + additionalDamage,
					AttributeModifier.Operation.ADDITION));

			// 攻击速度修正（-2.4）
			multimap.put(Attributes.f_22283_, new AttributeModifier(
					f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
		}

		return multimap;
	}

	/**
	 * Adds three fixed lines, then level and bonus damage only when StrengthLevel is above 0.
	 * Skill lines appear whenever SkillType exists, even at level 0. Each shown skill damage is
	 * computed here as the level times a per-skill factor. At level 4 that gives 6 for scatter, 10
	 * for shockwave, and a plain 4 for dash and thunderbolt.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);

		// 基础描述
		list.add(Component.m_237113_("§7你会记得你迄今为止吃了多少片面包吗？"));
		list.add(Component.m_237113_("§9可使用锻造台进行强化"));
		list.add(Component.m_237113_("§b满蓄力攻击时恢复2点饥饿值"));

		// 显示强化等级和额外伤害
		CompoundTag nbt = itemstack.m_41783_();
		// Without a tag, only the three fixed lines are shown.
		if (nbt != null) {
			int strengthLevel = nbt.m_128451_("StrengthLevel");
			float additionalDamage = nbt.m_128457_("AdditionalDamage");

			if (strengthLevel > 0) {
				list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
				list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
			}

			// 显示技能信息
			if (nbt.m_128441_("SkillType")) {
				String skillType = nbt.m_128461_("SkillType");

				// An unknown SkillType matches no case and adds no skill lines.
				switch (skillType) {
					case "dash":
						list.add(Component.m_237113_("§b突刺技能已激活"));
						list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;

					case "scatter":
						list.add(Component.m_237113_("§b散射技能已激活"));
						list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;

					case "whirlwind":
						list.add(Component.m_237113_("§a旋风斩已激活"));
						list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
						list.add(Component.m_237113_("§8冷却时间: 3秒"));
						break;

					case "vortex":
						list.add(Component.m_237113_("§b旋涡已激活"));
						// The 0.2 factor yields values like 0.6000000000000001, which
						// DAMAGE_FORMAT trims to "0.6".
						list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
						list.add(Component.m_237113_("§8冷却时间: 10秒"));
						break;

					case "thunderbolt":
						list.add(Component.m_237113_("§e驭雷决已激活"));
						list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 15秒"));
						break;

					case "bomb":
						list.add(Component.m_237113_("§c爆破已激活"));
						list.add(Component.m_237113_("§e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 4秒"));
						break;

					case "shockwave":
						list.add(Component.m_237113_("§6地裂斩已激活"));
						list.add(Component.m_237113_("§e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5)));
						list.add(Component.m_237113_("§8冷却时间: 6秒"));
						break;

					case "shuriken":
						list.add(Component.m_237113_("§b飞刃已激活"));
						list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8冷却时间: 0.5秒"));
						break;

					case "thundershield":
						list.add(Component.m_237113_("§e雷霆护盾已激活"));
						list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;

					case "starlight":
						list.add(Component.m_237113_("§f星光阵已激活"));
						list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;
				}
			}
		}
	}

	/**
	 * Returns the parent's value unchanged.
	 */
	@Override
	public float m_43299_() {
		return super.m_43299_();
	}

	// 监听锻造事件，处理强化逻辑
	@SubscribeEvent
	public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
		// 检查是否是锻造台的结果
		if (event.getCrafting().m_41720_() instanceof BwBreadswordItem &&
				event.getInventory() instanceof SmithingMenu menu) {

			// Runs only when the crafted item is this sword and the inventory is a SmithingMenu.
			// Unlike m_7836_, it leaves the result untouched, level included, when slot 0 is
			// empty.
			ItemStack template = menu.m_38853_(0).m_7993_();
			ItemStack result = event.getCrafting();

			if (!template.m_41619_()) {
				CompoundTag nbt = result.m_41784_();
				String templateId = template.m_41720_().toString().toLowerCase();
				// The key chain below repeats the one in m_7836_ with the same order, so a change
				// to one chain must be made in the other.
				String registryName = template.m_41720_().m_5524_().toLowerCase();

				// 获取当前强化等级
				int strengthLevel = nbt.m_128451_("StrengthLevel");
				// Same rule as in m_7836_: the level rises by one and AdditionalDamage is set to
				// the new level.
				int newStrengthLevel = strengthLevel + 1;
				nbt.m_128405_("StrengthLevel", newStrengthLevel);
				nbt.m_128350_("AdditionalDamage", newStrengthLevel);

				// 检查技能宝石
				if (templateId.contains("bw_skill_gem_thunder_shield") ||
						registryName.contains("bw_skill_gem_thunder_shield")) {

					nbt.m_128359_("SkillType", "thundershield");

				} else if (templateId.contains("bwskill_gem_starlight_formation") ||
						registryName.contains("bwskill_gem_starlight_formation")) {

					nbt.m_128359_("SkillType", "starlight");

				} else if (templateId.contains("gemlunge") || registryName.contains("gemlunge")) {
					nbt.m_128359_("SkillType", "dash");

				} else if (templateId.contains("gemscatter") || registryName.contains("gemscatter")) {
					nbt.m_128359_("SkillType", "scatter");

				} else if (templateId.contains("gemwhirlwind") || registryName.contains("gemwhirlwind")) {
					nbt.m_128359_("SkillType", "whirlwind");

				} else if (templateId.contains("gemshockwave") || registryName.contains("gemshockwave")) {
					nbt.m_128359_("SkillType", "shockwave");

				} else if (templateId.contains("gembomb") || registryName.contains("gembomb")) {
					nbt.m_128359_("SkillType", "bomb");

				} else if (templateId.contains("gemshuriken") || registryName.contains("gemshuriken")) {
					nbt.m_128359_("SkillType", "shuriken");

				} else if (templateId.contains("gemvortex") || registryName.contains("gemvortex")) {
					nbt.m_128359_("SkillType", "vortex");

				} else if (templateId.contains("gemthunderbolt") || registryName.contains("gemthunderbolt")) {
					nbt.m_128359_("SkillType", "thunderbolt");
				}

				// Stores the edited tag back on the crafted result.
				result.m_41751_(nbt);
			}
		}
	}
}
