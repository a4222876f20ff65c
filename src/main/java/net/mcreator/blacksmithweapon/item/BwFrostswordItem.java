/*
 * Implements a sword whose stack tag holds a strength level, an extra-damage value and a chosen
 * skill. Smithing raises the level and, when the template slot holds a recognised gem, stores a
 * SkillType string; both the overridden item callback and the static crafted-event handler do
 * this. Using the item reads SkillType, calls the matching static skill method in another class
 * and starts an item cooldown. The attribute method turns AdditionalDamage into main-hand damage,
 * and the tooltip reads the same tag keys to show level, damage and per-skill figures.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwFrostswordItem extends SwordItem {
	/**
	 * Prints at most two decimals and drops trailing zeros, which hides floating noise: strength 3
	 * times 0.2 gives 0.6000000000000001, shown as 0.6.
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
	private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

	/**
	 * The anonymous Tier returns a constant from every method. The 3 and -2.4f are SwordItem's
	 * damage and speed arguments, but getAttributeModifiers below builds its own main-hand
	 * modifiers.
	 */
	public BwFrostswordItem() {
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

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		if (sourceentity instanceof Player) {
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
		}
		return super.m_7579_(itemstack, entity, sourceentity);
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		CompoundTag nbt = itemstack.m_41784_();
		int strengthLevel = nbt.m_128451_("StrengthLevel");
		int newStrengthLevel = strengthLevel + 1;
		nbt.m_128405_("StrengthLevel", newStrengthLevel);
		nbt.m_128350_("AdditionalDamage", newStrengthLevel);

		// 设置特殊技能（根据锻造台中的材料）
		if (entity.f_36096_ instanceof SmithingMenu smithingMenu) {
			ItemStack templateItem = smithingMenu.m_38853_(0).m_7993_();
			if (!templateItem.m_41619_()) {
				// Both the item's toString text and its m_5524_ string are lowercased and
				// searched, so a match in either one is enough.
				String itemPath = templateItem.m_41720_().toString().toLowerCase();
				String itemRegistryName = templateItem.m_41720_().m_5524_().toLowerCase();

				// 检查多种可能的路径格式
				if (itemPath.contains("bw_skill_gem_thunder_shield") || itemRegistryName.contains("bw_skill_gem_thunder_shield")) {
					nbt.m_128359_("SkillType", "thundershield");
				} else if (itemPath.contains("bwskill_gem_starlight_formation") || itemRegistryName.contains("bwskill_gem_starlight_formation")) {
					nbt.m_128359_("SkillType", "starlight");
				} else if (itemPath.contains("gemlunge") || itemRegistryName.contains("gemlunge")) {
					nbt.m_128359_("SkillType", "dash");
				} else if (itemPath.contains("gemscatter") || itemRegistryName.contains("gemscatter")) {
					nbt.m_128359_("SkillType", "scatter");
				} else if (itemPath.contains("gemwhirlwind") || itemRegistryName.contains("gemwhirlwind")) {
					nbt.m_128359_("SkillType", "whirlwind");
				} else if (itemPath.contains("gemshockwave") || itemRegistryName.contains("gemshockwave")) {
					nbt.m_128359_("SkillType", "shockwave");
				} else if (itemPath.contains("gembomb") || itemRegistryName.contains("gembomb")) {
					nbt.m_128359_("SkillType", "bomb");
				} else if (itemPath.contains("gemshuriken") || itemRegistryName.contains("gemshuriken")) {
					nbt.m_128359_("SkillType", "shuriken");
				} else if (itemPath.contains("gemvortex") || itemRegistryName.contains("gemvortex")) {
					nbt.m_128359_("SkillType", "vortex");
				} else if (itemPath.contains("gemthunderbolt") || itemRegistryName.contains("gemthunderbolt")) {
					nbt.m_128359_("SkillType", "thunderbolt");
				}
			}
		}

		// Stores the edited tag back on the stack once all changes are made.
		itemstack.m_41751_(nbt);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		CompoundTag nbt = itemstack.m_41783_();
		if (nbt != null && nbt.m_128441_("SkillType")) {
			String skillType = nbt.m_128461_("SkillType");

			// 检查冷却
			if (entity.m_36335_().m_41519_(this)) {
				return InteractionResultHolder.m_19100_(itemstack);
			}

			switch (skillType) {
				case "dash":
					Bwtuci.performDashSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;

				case "scatter":
					Bwsanshe.performScatterSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;

				case "whirlwind":
					Bwxuanfengzhan.performWhirlwindSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 60); // 3秒冷却
					break;

				case "bomb":
					Bwbaozha.performBombSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 80); // 4秒冷却
					break;

				case "vortex":
					Bwxuanwo.performVortexSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 200); // 10秒冷却
					break;

				case "thundershield":
					Bwleitinghudun.performThunderShield(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;

				case "starlight":
					Bwxingguangzhen.performStarlightFormation(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;

				case "shockwave":
					Bwdiliezhan.performShockwaveSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 120); // 6秒冷却
					break;

				case "shuriken":
					Bwfeiren.performShurikenSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 10); // 0.5秒冷却
					break;

				case "thunderbolt":
					Bwyuleijue.performThunderSkill(world, entity, itemstack);
					entity.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
			}

			return InteractionResultHolder.m_19090_(itemstack);
		}
		return InteractionResultHolder.m_19098_(itemstack);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
		if (slot == EquipmentSlot.MAINHAND) {
			float baseDamage = 8f;
			float additionalDamage = 0f;
			CompoundTag nbt = stack.m_41783_();
			if (nbt != null) {
				additionalDamage = nbt.m_128457_("AdditionalDamage");
			}
			multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
			multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
		}
		return multimap;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("§7刺骨的寒冷，冻结一切敌人"));
		list.add(Component.m_237113_("§9可使用锻造台进行强化"));
		list.add(Component.m_237113_("§b攻击时对目标施加缓慢II效果"));
		CompoundTag nbt = itemstack.m_41783_();
		if (nbt != null) {
			int strengthLevel = nbt.m_128451_("StrengthLevel");
			float additionalDamage = nbt.m_128457_("AdditionalDamage");
			// The skill section below is not gated by this check, so a tag with a skill but level
			// 0 shows zero figures.
			if (strengthLevel > 0) {
				list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
				list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
			}
			// 显示特殊技能信息
			if (nbt.m_128441_("SkillType")) {
				String skillType = nbt.m_128461_("SkillType");
				switch (skillType) {
					case "thunderbolt":
						list.add(Component.m_237113_("§e驭雷决已激活"));
						list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel));
						// These cooldown texts are fixed strings kept apart from the tick counts
						// in the use method, so changing one means updating the other.
						list.add(Component.m_237113_("§8冷却时间: 15秒"));
						break;
					case "starlight":
						list.add(Component.m_237113_("§f星光阵已激活"));
						list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;
					case "thundershield":
						list.add(Component.m_237113_("§e雷霆护盾已激活"));
						list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;
					case "shockwave":
						list.add(Component.m_237113_("§6地裂斩已激活"));
						list.add(Component.m_237113_("§e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5)));
						list.add(Component.m_237113_("§8冷却时间: 6秒"));
						break;
					case "bomb":
						list.add(Component.m_237113_("§c爆破已激活"));
						list.add(Component.m_237113_("§e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 4秒"));
						break;
					case "whirlwind":
						list.add(Component.m_237113_("§a旋风斩已激活"));
						list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
						list.add(Component.m_237113_("§8冷却时间: 3秒"));
						break;
					case "scatter":
						list.add(Component.m_237113_("§b散射技能已激活"));
						list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;
					case "dash":
						list.add(Component.m_237113_("§b突刺技能已激活"));
						list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;
					case "vortex":
						list.add(Component.m_237113_("§b旋涡已激活"));
						list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
						list.add(Component.m_237113_("§8冷却时间: 10秒"));
						break;
					case "shuriken":
						list.add(Component.m_237113_("§b飞刃已激活"));
						list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8冷却时间: 0.5秒"));
						break;
				}
			}
		}
	}

	@Override
	public float m_43299_() {
		return super.m_43299_(); 
	}

	@SubscribeEvent
	public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
		if (event.getCrafting().m_41720_() instanceof BwFrostswordItem && event.getInventory() instanceof SmithingMenu menu) {
			ItemStack template = menu.m_38853_(0).m_7993_();
			ItemStack output = event.getCrafting();
			if (!template.m_41619_()) {
				CompoundTag nbt = output.m_41784_();
				String itemPath = template.m_41720_().toString().toLowerCase();
				String itemRegistryName = template.m_41720_().m_5524_().toLowerCase();
				// Uses the same rules as the item callback: the level rises by one, the damage is
				// copied as a float, and the first matching gem name sets SkillType.
				int strengthLevel = nbt.m_128451_("StrengthLevel");
				int newStrengthLevel = strengthLevel + 1;
				nbt.m_128405_("StrengthLevel", newStrengthLevel);
				nbt.m_128350_("AdditionalDamage", newStrengthLevel);

				// 检查多种可能的路径格式
				if (itemPath.contains("bw_skill_gem_thunder_shield") || itemRegistryName.contains("bw_skill_gem_thunder_shield")) {
					nbt.m_128359_("SkillType", "thundershield");
				} else if (itemPath.contains("bwskill_gem_starlight_formation") || itemRegistryName.contains("bwskill_gem_starlight_formation")) {
					nbt.m_128359_("SkillType", "starlight");
				} else if (itemPath.contains("gemlunge") || itemRegistryName.contains("gemlunge")) {
					nbt.m_128359_("SkillType", "dash");
				} else if (itemPath.contains("gemscatter") || itemRegistryName.contains("gemscatter")) {
					nbt.m_128359_("SkillType", "scatter");
				} else if (itemPath.contains("gemwhirlwind") || itemRegistryName.contains("gemwhirlwind")) {
					nbt.m_128359_("SkillType", "whirlwind");
				} else if (itemPath.contains("gemshockwave") || itemRegistryName.contains("gemshockwave")) {
					nbt.m_128359_("SkillType", "shockwave");
				} else if (itemPath.contains("gembomb") || itemRegistryName.contains("gembomb")) {
					nbt.m_128359_("SkillType", "bomb");
				} else if (itemPath.contains("gemshuriken") || itemRegistryName.contains("gemshuriken")) {
					nbt.m_128359_("SkillType", "shuriken");
				} else if (itemPath.contains("gemvortex") || itemRegistryName.contains("gemvortex")) {
					nbt.m_128359_("SkillType", "vortex");
				} else if (itemPath.contains("gemthunderbolt") || itemRegistryName.contains("gemthunderbolt")) {
					nbt.m_128359_("SkillType", "thunderbolt");
				}
				output.m_41751_(nbt);
			}
		}
	}
}
