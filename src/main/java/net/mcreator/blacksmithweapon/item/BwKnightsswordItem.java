/*
 * Defines a sword item whose stack tag holds an upgrade count, a bonus damage value and an
 * optional skill name, and ties those values to combat, right-click use and the tooltip. Each
 * smithing upgrade, in both the m_7836_ override and the crafted-item event, raises StrengthLevel
 * by one, copies it into AdditionalDamage and picks SkillType from the name of the item in slot 0.
 * getAttributeModifiers turns AdditionalDamage into main-hand attack damage. m_7203_ sends
 * SkillType to a skill class and starts a cooldown on the item, and the tooltip shows the same
 * stored values. A separate player tick handler keeps an effect on anyone holding the sword in the
 * main hand.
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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwKnightsswordItem extends SwordItem {
	/**
	 * The pattern keeps at most two decimals and drops trailing zeros, so 4.0 prints as "4" and
	 * 4.5 as "4.5".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
	private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
	
	public BwKnightsswordItem() {
		// The anonymous tier returns fixed values only. The 3 and -2.4f passed beside it are the
		// sword's own damage and speed arguments, and the same -2.4 is repeated by the speed
		// modifier in getAttributeModifiers.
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
	
	// 主手持有时持续给予抗性提升效果
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in more than one phase, and returning on every phase but END makes the
		// body run once per tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		
		// Every player on the event bus reaches this handler, so the check below on the main-hand
		// item limits the effect to holders of this sword.
		Player player = event.player;
		ItemStack mainHand = player.m_21205_();
		
		// 检查玩家主手是否持有骑士剑
		if (mainHand.m_41720_() instanceof BwKnightsswordItem) {
			// 每秒刷新一次效果
			if (player.f_19797_ % 20 == 0) {
				// 抗性提升I，持续2秒，不显示粒子
				player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false));
			}
		}
	}
	
	@Override
	public void m_7836_(ItemStack itemstack, Level level, Player player) {
		// The parent runs first, then the tag is fetched for the upgrade.
		super.m_7836_(itemstack, level, player);
		CompoundTag nbt = itemstack.m_41784_();
		
		// Read, increment, write: each call adds exactly one level, e.g. a stored 2 becomes 3.
		int strengthLevel = nbt.m_128451_("StrengthLevel");
		strengthLevel++;
		nbt.m_128405_("StrengthLevel", strengthLevel);
		// AdditionalDamage is overwritten with the new level rather than summed on its own, so
		// bonus damage equals the level, e.g. level 3 gives 3.0.
		nbt.m_128350_("AdditionalDamage", strengthLevel);
		
		// A skill is chosen only when the player's open menu is a smithing menu and slot 0 is not
		// empty. Otherwise only the level changes.
		if (player.f_36096_ instanceof SmithingMenu smithingMenu) {
			ItemStack template = smithingMenu.m_38853_(0).m_7993_();
			if (!template.m_41619_()) {
				// Both the item's string form and the m_5524_ name are lowercased and searched, so
				// a hit in either one is enough.
				String templateId = template.m_41720_().toString().toLowerCase();
				String registryName = template.m_41720_().m_5524_().toLowerCase();
				
				// Branches are tried top to bottom and the first substring hit wins, with the two
				// full gem names checked before the short gem keys. If nothing matches, any
				// SkillType already on the tag is kept, so a non-gem template raises the level
				// without changing the skill.
				if (templateId.contains("bw_skill_gem_thunder_shield") || registryName.contains("bw_skill_gem_thunder_shield")) {
					nbt.m_128359_("SkillType", "thundershield");
				} else if (templateId.contains("bwskill_gem_starlight_formation") || registryName.contains("bwskill_gem_starlight_formation")) {
					// 为星光阵BWSKILL_GEM_STARLIGHT_FORMATION设置技能类型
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
		// Writes the tag back onto the stack so the new level and skill stay with it.
		itemstack.m_41751_(nbt);
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// A null tag and a tag without SkillType both skip the skill block and reach the default
		// result at the bottom.
		CompoundTag nbt = itemstack.m_41783_();
		
		// 检查是否有技能（可能是技能宝石赋予的）
		if (nbt != null && nbt.m_128441_("SkillType")) {
			String skillType = nbt.m_128461_("SkillType");
			
			// 检查冷却时间
			if (player.m_36335_().m_41519_(this)) {
				return InteractionResultHolder.m_19100_(itemstack);
			}
			// Each case runs its skill and then starts its cooldown in ticks. An unknown SkillType
			// string matches no case, so nothing runs and no cooldown starts, yet the same result
			// as a used skill is returned below.
			switch (skillType) {
				case "dash": {
					// 执行突刺技能逻辑
					Bwtuci.performDashSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;
				}
				case "scatter": {
					// 执行散射技能逻辑
					Bwsanshe.performScatterSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
					break;
				}
				case "whirlwind": {
					// 执行旋风斩技能逻辑
					Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 60); // 3秒冷却
					break;
				}
				case "shockwave": {
					// 执行地裂斩技能逻辑
					Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 120); // 6秒冷却
					break;
				}
				case "bomb": {
					// 执行爆破技能逻辑
					Bwbaozha.performBombSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 80); // 4秒冷却
					break;
				}
				case "shuriken": {
					// 执行飞刃技能逻辑
					Bwfeiren.performShurikenSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 10); // 0.5秒冷却
					break;
				}
				case "vortex": {
					// 执行旋涡技能逻辑
					Bwxuanwo.performVortexSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 200); // 10秒冷却
					break;
				}
				case "thunderbolt": {
					// 执行驭雷决技能逻辑
					Bwyuleijue.performThunderSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				}
				case "thundershield": {
					// 执行雷霆护盾逻辑
					Bwleitinghudun.performThunderShield(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				}
				case "starlight": {
					// 执行星光阵逻辑
					Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
					break;
				}
			}
			return InteractionResultHolder.m_19090_(itemstack);
		}
		
		// 默认右键行为 - 如果没有技能
		return InteractionResultHolder.m_19098_(itemstack);
	}
	
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// A new map is built on each call. Every slot other than MAINHAND gets it empty, so the
		// sword adds no attributes when held elsewhere.
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
		if (slot == EquipmentSlot.MAINHAND) {
			// Damage is 8 plus AdditionalDamage. For example, a stack at StrengthLevel 3 gives 8 +
			// 3 = 11, and with no tag the bonus stays 0.
			float baseDamage = 8.0F;
			float additionalDamage = 0.0F;
			CompoundTag nbt = stack.m_41783_();
			if (nbt != null) {
				additionalDamage = nbt.m_128457_("AdditionalDamage");
			}
			// The two modifier ids f_41374_ and f_41375_ are inherited from a superclass. The
			// speed value -2.4 matches the constructor argument.
			multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
			multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
		}
		return multimap;
	}
	
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// Parent lines come first, then three fixed lines, then the level and skill lines built
		// from the tag.
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("§7王国骑士的佩剑，它为守护而生"));
		list.add(Component.m_237113_("§9可使用锻造台进行强化"));
		list.add(Component.m_237113_("§b持有时持续获得抗性提升I效果"));
		// 显示额外攻击伤害和强化等级
		CompoundTag nbt = itemstack.m_41783_();
		if (nbt != null) {
			int strengthLevel = nbt.m_128451_("StrengthLevel");
			float additionalDamage = nbt.m_128457_("AdditionalDamage");
			// Level and bonus lines appear only when StrengthLevel is above zero, but the skill
			// block below runs whatever the level is.
			if (strengthLevel > 0) {
				list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
				list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
			}
			// 显示技能信息
			if (nbt.m_128441_("SkillType")) {
				String skillType = nbt.m_128461_("SkillType");
				// Displayed damage is StrengthLevel times a factor set for each skill, e.g. level
				// 3 scatter shows 3 × 1.5 = 4.5 and level 3 vortex shows 0.6. Dash and thunderbolt
				// print the raw level. The cooldown texts are fixed strings that mirror the tick
				// values in m_7203_ divided by 20, not values derived from them.
				switch (skillType) {
					case "dash": {
						list.add(Component.m_237113_("§b突刺技能已激活"));
						list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;
					}
					case "scatter": {
						list.add(Component.m_237113_("§b散射技能已激活"));
						list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
						break;
					}
					case "whirlwind": {
						list.add(Component.m_237113_("§a旋风斩已激活"));
						list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
						list.add(Component.m_237113_("§8冷却时间: 3秒"));
						break;
					}
					case "shockwave": {
						list.add(Component.m_237113_("§6地裂斩已激活"));
						list.add(Component.m_237113_("§e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5)));
						list.add(Component.m_237113_("§8冷却时间: 6秒"));
						break;
					}
					case "bomb": {
						list.add(Component.m_237113_("§c爆破已激活"));
						list.add(Component.m_237113_("§e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 4秒"));
						break;
					}
					case "shuriken": {
						list.add(Component.m_237113_("§b飞刃已激活"));
						list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8冷却时间: 0.5秒"));
						break;
					}
					case "vortex": {
						list.add(Component.m_237113_("§b旋涡已激活"));
						list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
						list.add(Component.m_237113_("§8冷却时间: 10秒"));
						break;
					}
					case "thunderbolt": {
						list.add(Component.m_237113_("§e驭雷决已激活"));
						list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 15秒"));
						break;
					}
					case "thundershield": {
						list.add(Component.m_237113_("§e雷霆护盾已激活"));
						list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;
					}
					case "starlight": {
						list.add(Component.m_237113_("§f星光阵已激活"));
						list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
						break;
					}
				}
			}
		}
	}
	
	@Override
	public float m_43299_() {
		// Returns the parent's value unchanged.
		return super.m_43299_();
	}
	
	@SubscribeEvent
	public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
		// Runs only when the crafted result is this sword and the event's inventory is a smithing
		// menu.
		if (event.getCrafting().m_41720_() instanceof BwKnightsswordItem && event.getInventory() instanceof SmithingMenu smithingMenu) {
			ItemStack template = smithingMenu.m_38853_(0).m_7993_();
			ItemStack result = event.getCrafting();
			// An empty slot 0 leaves the result untouched, with no level increase and no skill.
			// This differs from m_7836_, which raises the level whatever slot 0 holds.
			if (!template.m_41619_()) {
				CompoundTag nbt = result.m_41784_();
				
				String templateId = template.m_41720_().toString().toLowerCase();
				String registryName = template.m_41720_().m_5524_().toLowerCase();
				
				// 增加强化等级
				int strengthLevel = nbt.m_128451_("StrengthLevel");
				strengthLevel++;
				nbt.m_128405_("StrengthLevel", strengthLevel);
				nbt.m_128350_("AdditionalDamage", strengthLevel); // 额外伤害等于强化等级
				
				// 根据技能宝石设置技能类型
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
				// Writes the updated tag back onto the crafted result.
				result.m_41751_(nbt);
			}
		}
	}
}
