/*
 * Defines a heavy sword whose stack tag stores a strength level, a damage bonus and a chosen
 * skill. Smithing raises StrengthLevel by one, copies it into AdditionalDamage and picks SkillType
 * from the item in the smithing menu's first slot. Both the crafted-by override and the static
 * ItemCraftedEvent handler do this work. Right-click reads SkillType, calls the matching static
 * skill class and starts a cooldown. The attribute, tooltip and tick code read the same tags or
 * the held item, so they stay in step with smithing.
 */
package net.mcreator.blacksmithweapon.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.List;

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
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwBlackSwordItem extends SwordItem {
	/**
	 * Shows at most two decimals and drops trailing zeros, so 1.5 prints "1.5", 2.0 prints "2" and
	 * 3 * 0.2 (0.6000000000000001) prints "0.6".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
	private static final java.util.UUID ATTACK_DAMAGE_MODIFIER = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final java.util.UUID ATTACK_SPEED_MODIFIER = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player player = event.player;
		ItemStack mainHand = player.m_21205_();
		
		// Only the main-hand stack is checked, so a sword held in the off hand grants no effects.
		if (mainHand.m_41720_() instanceof BwBlackSwordItem) {
			// 抗性提升2 (等级1)
			player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
				net.minecraft.world.effect.MobEffects.f_19606_, 40, 1));
			// 缓慢1 (等级0)
			player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
				net.minecraft.world.effect.MobEffects.f_19597_, 40, 0));
		}
	}

	/**
	 * The 3 and -2.4F handed to SwordItem are its own damage and speed values, but
	 * getAttributeModifiers below builds the main-hand modifiers itself and never reads them.
	 */
	public BwBlackSwordItem() {
			super(new Tier() {  // 使用匿名类创建Tier
				public int m_6609_() { return 0; } // 无限耐久
				public float m_6624_() { return 4f; } // 挖掘速度
				public float m_6631_() { return 5f; } // 攻击伤害加成
				public int m_6604_() { return 0; } // 挖掘等级
				public int m_6601_() { return 22; } // 高附魔能力
				public net.minecraft.world.item.crafting.Ingredient m_6282_() { return net.minecraft.world.item.crafting.Ingredient.m_151265_(); } // 空原料
			}, 3, -2.4F, new Item.Properties()
				.m_41486_()); // 防火
	}

	// 制作时提升强化等级并根据模板设置技能类型
	@Override
	public void m_7836_(ItemStack itemstack, Level level, Player player) {
		super.m_7836_(itemstack, level, player);
		CompoundTag nbt = itemstack.m_41784_();
		
		// A missing tag reads as 0, so the first smithing gives level 1 and each later one adds
		// one more.
		int strengthLevel = nbt.m_128451_("StrengthLevel");
		strengthLevel++;
		nbt.m_128405_("StrengthLevel", strengthLevel);
		// AdditionalDamage is stored as a float equal to the level, so level 3 gives +3.0 damage
		// in getAttributeModifiers.
		nbt.m_128350_("AdditionalDamage", strengthLevel);
		
		// The level rises even when no smithing menu is open; only the skill choice depends on the
		// menu and its first slot.
		if (player.f_36096_ instanceof SmithingMenu menu) {
			ItemStack template = menu.m_38853_(0).m_7993_();
			
			if (!template.m_41619_()) {
				// Both the item's string form and its description id are lowercased and searched,
				// so a match in either one selects the skill.
				String templateId = template.m_41720_().toString().toLowerCase();
				String registryName = template.m_41720_().m_5524_().toLowerCase();
				
				// The checks run in a fixed order and the first substring match wins. If nothing
				// matches, any SkillType already on the stack is kept; a match overwrites the old
				// skill.
				if (templateId.contains("bw_skill_gem_thunder_shield") || registryName.contains("bw_skill_gem_thunder_shield")) {
					nbt.m_128359_("SkillType", "thundershield");
				} else if (templateId.contains("bwskill_gem_starlight_formation") || registryName.contains("bwskill_gem_starlight_formation")) {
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
		
		// Writes the tag back onto the stack so the new level and skill are saved with it.
		itemstack.m_41751_(nbt);
	}

		// 添加右键技能功能
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		CompoundTag nbt = itemstack.m_41783_();
		
		// A stack without a SkillType tag never reaches the skill code and returns the last result
		// holder below.
		if (nbt != null && nbt.m_128441_("SkillType")) {
			String skillType = nbt.m_128461_("SkillType");
			
			// 检查冷却时间
			if (player.m_36335_().m_41519_(this)) {
				// While the cooldown is running, the click ends here with no skill and no new
				// cooldown.
				return InteractionResultHolder.m_19100_(itemstack);
			}
			
			// 根据技能类型执行不同技能
			switch (skillType) {
				case "dash":
					Bwtuci.performDashSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40);  // 2秒冷却
					break;
				case "scatter":
					// 添加散射技能
					Bwsanshe.performScatterSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;
				case "thundershield": // 添加雷霆护盾技能
					Bwleitinghudun.performThunderShield(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300);   // 15秒冷却   300
					break;
				case "starlight": // 添加星光阵技能
					Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300);   // 15秒冷却  300
					break;
				case "whirlwind": // 添加旋风斩技能
					Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 60);    // 3秒冷却
					break;
				case "vortex": // 添加旋涡技能
					Bwxuanwo.performVortexSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 200); // 10秒冷却 200
					break;
				case "thunderbolt": // 添加驭雷决技能
					Bwyuleijue.performThunderSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				case "bomb": // 添加爆炸技能
					Bwbaozha.performBombSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 80);   // 4秒冷却
					break;
				case "shockwave": // 添加地裂斩技能
					Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 120); // 6秒冷却
					break;
				case "shuriken": // 添加飞刃技能
					Bwfeiren.performShurikenSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 10);  // 0.5秒冷却
					break;
				// An unknown skill string does nothing and sets no cooldown, yet still returns the
				// same result as a cast skill.
				default:
					break;
			}
			
			return InteractionResultHolder.m_19090_(itemstack);
		}
		
		return InteractionResultHolder.m_19098_(itemstack);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// 创建一个新的属性修饰符多重映射
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
		
		// Other slots get an empty multimap, so the sword adds no attributes when worn or held in
		// the off hand.
		if (slot == EquipmentSlot.MAINHAND) {
			// 获取基础攻击伤害
			float baseDamage = 8f;
			// A stack with no tag, or no AdditionalDamage entry, adds nothing. Level 3 gives 8 + 3
			// = 11 added attack damage.
			float additionalDamage = 0f;
			
			// 从物品 NBT 中读取永久伤害增益
			CompoundTag nbt = stack.m_41783_();
			if (nbt != null) {
				additionalDamage = nbt.m_128457_("AdditionalDamage");
			}
			
			// 添加攻击伤害修饰符
			multimap.put(Attributes.f_22281_, new AttributeModifier(
				f_41374_, 
				"Weapon modifier",
				baseDamage + additionalDamage,  // 基础伤害 + 永久伤害增益
				AttributeModifier.Operation.ADDITION));
			
			// 添加攻击速度修饰符
			multimap.put(Attributes.f_22283_, new AttributeModifier(
				f_41375_,
				"Weapon modifier",
				-2.4D, // 攻击速度修饰符
				AttributeModifier.Operation.ADDITION));
		}
		
		return multimap;
	}

	// 动画参数
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Returning false stops the re-equip animation, including when smithing changes the held
		// stack's tag.
		return false;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// With no use animation, right-click skills fire without any hold or raise pose.
		return UseAnim.NONE;
	}

	// 添加工具提示
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("§7重，非常重，为什么这么重"));
		list.add(Component.m_237113_("§9可使用锻造台进行强化"));
		list.add(Component.m_237113_("§b手持时获得抗性提升2和缓慢1效果"));
		
		CompoundTag nbt = itemstack.m_41783_();
		if (nbt != null) {
			int strengthLevel = nbt.m_128451_("StrengthLevel");
			float additionalDamage = nbt.m_128457_("AdditionalDamage");
			
			// The strength and bonus lines appear only after at least one smithing, since a
			// missing level reads as 0.
			if (strengthLevel > 0) {
				list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
				list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
			}
			
			if (nbt.m_128441_("SkillType")) {
				String skillType = nbt.m_128461_("SkillType");
				// Each skill line multiplies the strength level by its own factor, so level 4
				// shows scatter 6, whirlwind 8 and shockwave 10. These figures are only displayed
				// here and come from the level, not from AdditionalDamage.
				switch (skillType) {
					case "dash":
						list.add(Component.m_237113_("§b突刺技能已激活"));
						// Dash and thunderbolt show the raw level without the formatter, because
						// the level is an int.
						list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;
					case "scatter":
						list.add(Component.m_237113_("§b散射技能已激活"));
						list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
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
					case "whirlwind":
						list.add(Component.m_237113_("§a旋风斩已激活"));
						list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
						list.add(Component.m_237113_("§8冷却时间: 3秒"));
						break;
					case "vortex":
						list.add(Component.m_237113_("§b旋涡已激活"));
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
						// There is no default branch, so an unknown SkillType adds no skill lines.
						break;
				}
			}
		}
	}

	@Override
	public float m_43299_() {
		return super.m_43299_();
	}

	// 添加锻造系统事件处理
	@SubscribeEvent
	public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
		// Runs only when the crafted stack is this sword and the event's inventory is a smithing
		// menu. The pattern variable gives access to the menu's slots.
		if (event.getCrafting().m_41720_() instanceof BwBlackSwordItem && event.getInventory() instanceof SmithingMenu menu) {
			
			// 获取模板物品
			ItemStack template = menu.m_38853_(0).m_7993_();
			ItemStack result = event.getCrafting();
			
			// Unlike the crafted-by override, this handler raises the level only when the first
			// slot holds an item.
			if (!template.m_41619_()) {
				CompoundTag nbt = result.m_41784_();
				String templateId = template.m_41720_().toString().toLowerCase();
				String registryName = template.m_41720_().m_5524_().toLowerCase();
				
				// 获取当前强化等级并增加
				int strengthLevel = nbt.m_128451_("StrengthLevel");
				strengthLevel++;
				nbt.m_128405_("StrengthLevel", strengthLevel);
				nbt.m_128350_("AdditionalDamage", strengthLevel);
				
				// 根据模板设置技能类型
				if (templateId.contains("bw_skill_gem_thunder_shield") || registryName.contains("bw_skill_gem_thunder_shield")) {  // 雷霆宝石
					nbt.m_128359_("SkillType", "thundershield");
				} else if (templateId.contains("bwskill_gem_starlight_formation") || registryName.contains("bwskill_gem_starlight_formation")) {  // 星光宝石
					nbt.m_128359_("SkillType", "starlight");
				} else if (templateId.contains("gemlunge") || registryName.contains("gemlunge")) {
					nbt.m_128359_("SkillType", "dash");    // 宝石锻造升级突刺
				} else if (templateId.contains("gemscatter") || registryName.contains("gemscatter")) {
					nbt.m_128359_("SkillType", "scatter"); // 宝石锻造升级散射
				} else if (templateId.contains("gemwhirlwind") || registryName.contains("gemwhirlwind")) {
					nbt.m_128359_("SkillType", "whirlwind");  // 宝石锻造升级旋风斩
				} else if (templateId.contains("gemshockwave") || registryName.contains("gemshockwave")) {
					nbt.m_128359_("SkillType", "shockwave");  // 宝石锻造升级地裂斩
				} else if (templateId.contains("gembomb") || registryName.contains("gembomb")) {
					nbt.m_128359_("SkillType", "bomb");      // 宝石锻造升级爆破
				} else if (templateId.contains("gemshuriken") || registryName.contains("gemshuriken")) {
					nbt.m_128359_("SkillType", "shuriken");  // 宝石锻造升级飞刃
				} else if (templateId.contains("gemvortex") || registryName.contains("gemvortex")) {
					nbt.m_128359_("SkillType", "vortex");    // 宝石锻造升级旋涡
				} else if (templateId.contains("gemthunderbolt") || registryName.contains("gemthunderbolt")) {
					nbt.m_128359_("SkillType", "thunderbolt");  // 宝石锻造升级驭雷决
				}
				
				// Stores the updated tag on the event's result stack so the crafted item carries
				// the new values.
				result.m_41751_(nbt);
			}
		}
	}
}
