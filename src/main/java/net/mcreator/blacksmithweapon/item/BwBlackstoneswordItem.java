/*
 * Gives a sword whose upgrades and active skill live in the stack's tag. StrengthLevel and
 * AdditionalDamage rise by one per smithing upgrade, and SkillType is chosen from whichever gem
 * sits in slot 0 of the smithing menu. Two upgrade paths write these keys, each on its own: the
 * crafted-by override and a Forge crafted-event handler. The attribute override turns
 * AdditionalDamage into extra main-hand damage, the use override dispatches SkillType to a skill
 * helper and puts the item on cooldown, and the tooltip reads the same keys back. A static tick
 * handler grants speed at night while the sword is held.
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

/**
 * Registers the static handlers on the Forge event bus; the instance overrides are called through
 * the item itself.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwBlackstoneswordItem extends SwordItem {

	/**
	 * Drops trailing zeros and keeps at most two decimals, so 2.0 prints as "2" and 3 * 0.2,
	 * stored as 0.6000000000000001, prints as "0.6".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
	
	// 修饰符UUID常量
	private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
	
	
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
	    // Player ticks fire in a start and an end phase; returning on every phase but the end
	    // keeps the work to once per tick.
	    if (event.phase != TickEvent.Phase.END) return;
	
	    Player player = event.player;
	    ItemStack mainHand = player.m_21205_(); // 检查主手武器
	    Level level = player.m_9236_();
	
	    // Only the main-hand stack counts, so holding the sword in the off hand grants nothing.
	    if (mainHand.m_41720_() instanceof BwBlackstoneswordItem) {
	        // Reducing the day time modulo 24000 gives the time within the current day, so 37000
	        // becomes 13000 and counts as night.
	        long time = level.m_46468_() % 24000;
	        if (time >= 13000 && time <= 24000) {
	            // 每秒给予一次持续2秒的速度效果（防止闪烁）
	            if (player.f_19797_ % 20 == 0) {
	                // The two false flags mark the effect as not ambient and hide its particles.
	                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, // 速度II
	                        false, false));
	            }
	        }
	    }
	}
	
	public BwBlackstoneswordItem() {
		// The anonymous tier supplies fixed values and an empty repair ingredient, so no item can
		// repair the sword; the extra 3 passed to SwordItem plus the tier's 5 gives the 8 that the
		// main-hand modifier below also hard-codes.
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
	 * Runs when a stack of this sword is crafted; the level is raised before the template check,
	 * so the upgrade counts even when the smithing slot is empty or the player is not in a
	 * smithing menu at all.
	 */
	@Override
	public void m_7836_(ItemStack itemstack, Level level, Player player) {
	    super.m_7836_(itemstack, level, player);
	    // The tag is created if missing, so the read below sees 0 on a fresh sword and the first
	    // upgrade yields level 1 with 1.0 extra damage.
	    CompoundTag nbt = itemstack.m_41784_();
	
	    // 提升强化等级和属性加成
	    int strengthLevel = nbt.m_128451_("StrengthLevel") + 1;
	    // Both writers keep AdditionalDamage equal to the level, stored as a float; the attribute
	    // and tooltip code read it separately from StrengthLevel.
	    nbt.m_128405_("StrengthLevel", strengthLevel);
	    nbt.m_128350_("AdditionalDamage", strengthLevel);
	
	    if (player.f_36096_ instanceof SmithingMenu smithingMenu) {
	        ItemStack template = smithingMenu.m_38853_(0).m_7993_();
	        if (!template.m_41619_()) {
	            // Both the item's string form and its m_5524_ string are lowercased and searched,
	            // so a match in either one selects the skill. Checks run in order and the first
	            // hit wins; a gem matching none leaves any earlier SkillType in place, so a new
	            // gem replaces the skill and a plain template keeps it.
	            String templateItemName = template.m_41720_().toString().toLowerCase();
	            String registryName = template.m_41720_().m_5524_().toLowerCase();
	
	            // 根据宝石类型设置技能类型
	            if (templateItemName.contains("bw_skill_gem_thunder_shield") || 
	                registryName.contains("bw_skill_gem_thunder_shield")) {
	                nbt.m_128359_("SkillType", "thundershield");
	            } 
	            // 星光阵
	            else if (templateItemName.contains("bwskill_gem_starlight_formation") || 
	                     registryName.contains("bwskill_gem_starlight_formation")) {
	                nbt.m_128359_("SkillType", "starlight");
	            }
	            // 突刺
	            else if (templateItemName.contains("gemlunge") || 
	                     registryName.contains("gemlunge")) {
	                nbt.m_128359_("SkillType", "dash");
	            }
	            // 散射
	            else if (templateItemName.contains("gemscatter") || 
	                     registryName.contains("gemscatter")) {
	                nbt.m_128359_("SkillType", "scatter");
	            }
	            // 旋风
	            else if (templateItemName.contains("gemwhirlwind") || 
	                     registryName.contains("gemwhirlwind")) {
	                nbt.m_128359_("SkillType", "whirlwind");
	            }
	            // 地裂
	            else if (templateItemName.contains("gemshockwave") || 
	                     registryName.contains("gemshockwave")) {
	                nbt.m_128359_("SkillType", "shockwave");
	            }
	            // 爆破
	            else if (templateItemName.contains("gembomb") || 
	                     registryName.contains("gembomb")) {
	                nbt.m_128359_("SkillType", "bomb");
	            }
	            // 飞刃
	            else if (templateItemName.contains("gemshuriken") || 
	                     registryName.contains("gemshuriken")) {
	                nbt.m_128359_("SkillType", "shuriken");
	            }
	            // 旋涡
	            else if (templateItemName.contains("gemvortex") || 
	                     registryName.contains("gemvortex")) {
	                nbt.m_128359_("SkillType", "vortex");
	            }
	            else if (templateItemName.contains("gemthunderbolt") || 
	            		registryName.contains("gemthunderbolt")) {
	            	nbt.m_128359_("SkillType", "thunderbolt");
	            }	
	          	
	        }
	    }
	
	    // Writes the tag back onto the stack after all edits.
	    itemstack.m_41751_(nbt);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		CompoundTag nbt = itemstack.m_41783_();
		// Stacks with no tag or no SkillType skip the skill logic and reach the final return
		// without doing anything.
		if (nbt != null && nbt.m_128441_("SkillType")) {
			String skillType = nbt.m_128461_("SkillType");

			// The cooldown is keyed to the item, not the stack, so using one upgraded sword blocks
			// every other sword of this type the player carries until it expires.
			if (player.m_36335_().m_41519_(this)) {
				return InteractionResultHolder.m_19100_(itemstack);
			}

			// Each branch runs its skill helper with the world, player and stack, then sets a
			// cooldown in ticks at 20 per second, so 300 is the 15 seconds noted. A SkillType that
			// matches no case runs nothing and sets no cooldown, but still reaches the return
			// below.
			switch (skillType) {
				case "thundershield" -> {
					Bwleitinghudun.performThunderShield(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
				}
				case "starlight" -> {
					Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
				}
				case "dash" -> {
					Bwtuci.performDashSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
				}
				case "scatter" -> {
					Bwsanshe.performScatterSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 40); // 2秒冷却
				}
				case "whirlwind" -> {
					Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 60); // 3秒冷却
				}
				case "vortex" -> {
					Bwxuanwo.performVortexSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 200); // 10秒冷却
				}
				case "thunderbolt" -> {
					Bwyuleijue.performThunderSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 300); // 15秒冷却
				}
				case "bomb" -> {
					Bwbaozha.performBombSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 80); // 4秒冷却
				}
				case "shockwave" -> {
					Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 120); // 6秒冷却
				}
				case "shuriken" -> {
					Bwfeiren.performShurikenSkill(world, player, itemstack);
					player.m_36335_().m_41524_(this, 10); // 0.5秒冷却
				}
			}

			return InteractionResultHolder.m_19090_(itemstack);
		}
		return InteractionResultHolder.m_19098_(itemstack);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
	    // A new map is built on every call, and any slot other than the main hand gets it empty,
	    // so the sword adds nothing when worn or held in the off hand.
	    Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();

	    if (slot == EquipmentSlot.MAINHAND) {
	        // 基础属性
	        float baseDamage = 8.0F;
	        double attackSpeed = -2.4;

	        // 读取强化等级附加攻击力
	        float additionalDamage = 0;
	        CompoundTag nbt = stack.m_41783_();
	        if (nbt != null) {
	            // A missing key reads as 0; a level-3 sword gets 8 + 3 = 11 attack damage from
	            // this modifier.
	            additionalDamage = nbt.m_128457_("AdditionalDamage");
	        }

	        // The ids reused here are the ones inherited from Item, which the game treats as the
	        // weapon's own base damage and speed modifiers.
	        modifiers.put(Attributes.f_22281_,
	                new AttributeModifier(
	                        f_41374_,
	                        "Weapon modifier",
	                        baseDamage + additionalDamage,
	                        AttributeModifier.Operation.ADDITION));

	        // With the player's default attack speed of 4.0, adding -2.4 leaves 1.6 attacks per
	        // second, the same as vanilla swords.
	        modifiers.put(Attributes.f_22283_,
	                new AttributeModifier(
	                        f_41375_,
	                        "Weapon modifier",
	                        attackSpeed,
	                        AttributeModifier.Operation.ADDITION));
	    }
	    return modifiers;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("§7漆黑的剑身诉说着它的不凡"));
		list.add(Component.m_237113_("§9可使用锻造台进行强化"));
		list.add(Component.m_237113_("§b夜晚时获得速度II效果"));
		
		// Only stacks that carry a tag get the level and skill lines; a sword without one shows
		// just the three fixed lines.
		CompoundTag nbt = itemstack.m_41783_();
		if (nbt != null) {
			int strengthLevel = nbt.m_128451_("StrengthLevel");
			float additionalDamage = nbt.m_128457_("AdditionalDamage");

			// The level and damage lines appear only from level 1 up.
			if (strengthLevel > 0) {
				list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
				list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
			}
	
			if (nbt.m_128441_("SkillType")) {
				String skillType = nbt.m_128461_("SkillType");
				switch (skillType) {
					case "thundershield" -> {
						list.add(Component.m_237113_("§e雷霆护盾已激活"));
						list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
					}
					case "starlight" -> {
						list.add(Component.m_237113_("§f星光阵已激活"));
						list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
					}
					case "dash" -> {
						list.add(Component.m_237113_("§b突刺技能已激活"));
						list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
					}
					case "scatter" -> {
						list.add(Component.m_237113_("§b散射技能已激活"));
						list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 2秒"));
					}
					case "whirlwind" -> {
						list.add(Component.m_237113_("§a旋风斩已激活"));
						list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
						list.add(Component.m_237113_("§8冷却时间: 3秒"));
					}
					case "vortex" -> {
						list.add(Component.m_237113_("§b旋涡已激活"));
						list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
						list.add(Component.m_237113_("§8冷却时间: 10秒"));
					}
					case "thunderbolt" -> {
						list.add(Component.m_237113_("§e驭雷决已激活"));
						list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel));
						list.add(Component.m_237113_("§8冷却时间: 15秒"));
					}
					case "bomb" -> {
						list.add(Component.m_237113_("§c爆破已激活"));
						list.add(Component.m_237113_("§e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
						list.add(Component.m_237113_("§8冷却时间: 4秒"));
					}
					case "shockwave" -> {
						list.add(Component.m_237113_("§6地裂斩已激活"));
						list.add(Component.m_237113_("§e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5)));
						list.add(Component.m_237113_("§8冷却时间: 6秒"));
					}
					case "shuriken" -> {
						list.add(Component.m_237113_("§b飞刃已激活"));
						list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
						list.add(Component.m_237113_("§8冷却时间: 0.5秒"));
					}
				}
			}
		}
	}

	@Override
	public float m_43299_() {
		// SwordItem derives this from the constructor as 3 plus the tier's 5, so it stays 8 and
		// never includes AdditionalDamage.
		return super.m_43299_(); // 使用父类的默认攻击伤害
	}

	/**
	 * Second upgrade path, run when a crafting result is taken. Unlike the crafted-by override, it
	 * raises the level only when slot 0 holds a template, then applies the same gem rules to the
	 * result stack.
	 */
	@SubscribeEvent
	public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
	    // The result must be this sword and the event's inventory must be a smithing menu;
	    // otherwise the handler does nothing.
	    if (event.getCrafting().m_41720_() instanceof BwBlackstoneswordItem && event.getInventory() instanceof SmithingMenu smithingMenu) {
	        ItemStack template = smithingMenu.m_38853_(0).m_7993_();
	        ItemStack result = event.getCrafting();
	        if (!template.m_41619_()) {
	            CompoundTag nbt = result.m_41784_();
	            String templateItemName = template.m_41720_().toString().toLowerCase();
	            String registryName = template.m_41720_().m_5524_().toLowerCase();
	
	            // 强化等级逻辑
	            int currentLevel = nbt.m_128451_("StrengthLevel");
	            // The tag is created if missing, so a fresh result reads 0 and goes to level 1.
	            int newLevel = currentLevel + 1;
	            nbt.m_128405_("StrengthLevel", newLevel);
	            nbt.m_128350_("AdditionalDamage", newLevel);
	
	            // 根据宝石类型设置技能类型
	            if (templateItemName.contains("bw_skill_gem_thunder_shield") || 
	                registryName.contains("bw_skill_gem_thunder_shield")) {
	                nbt.m_128359_("SkillType", "thundershield");
	            } 
	            // 星光阵
	            else if (templateItemName.contains("bwskill_gem_starlight_formation") || 
	                     registryName.contains("bwskill_gem_starlight_formation")) {
	                nbt.m_128359_("SkillType", "starlight");
	            }
	            // 突刺
	            else if (templateItemName.contains("gemlunge") || 
	                     registryName.contains("gemlunge")) {
	                nbt.m_128359_("SkillType", "dash");
	            }
	            // 散射
	            else if (templateItemName.contains("gemscatter") || 
	                     registryName.contains("gemscatter")) {
	                nbt.m_128359_("SkillType", "scatter");
	            }
	            // 旋风
	            else if (templateItemName.contains("gemwhirlwind") || 
	                     registryName.contains("gemwhirlwind")) {
	                nbt.m_128359_("SkillType", "whirlwind");
	            }
	            // 地裂
	            else if (templateItemName.contains("gemshockwave") || 
	                     registryName.contains("gemshockwave")) {
	                nbt.m_128359_("SkillType", "shockwave");
	            }
	            // 爆破
	            else if (templateItemName.contains("gembomb") || 
	                     registryName.contains("gembomb")) {
	                nbt.m_128359_("SkillType", "bomb");
	            }
	            // 飞刃
	            else if (templateItemName.contains("gemshuriken") || 
	                     registryName.contains("gemshuriken")) {
	                nbt.m_128359_("SkillType", "shuriken");
	            }
	            // 旋涡
	            else if (templateItemName.contains("gemvortex") || 
	                     registryName.contains("gemvortex")) {
	                nbt.m_128359_("SkillType", "vortex");
	            }
	            else if (templateItemName.contains("gemthunderbolt") || 
	            		registryName.contains("gemthunderbolt")) {
	            	nbt.m_128359_("SkillType", "thunderbolt");
	            }
	            // Stores the edited tag on the result stack.
	            result.m_41751_(nbt);
	        }
	    }
	}
}
