/*
 * Implements a sword whose upgrades live in three stack tag keys: StrengthLevel, AdditionalDamage
 * and SkillType. Smithing writes them: the level goes up by one, AdditionalDamage is set equal to
 * it, and SkillType is picked by matching the item in smithing slot 0 against fixed name
 * fragments. Using the item reads SkillType, calls the matching static skill method on one of the
 * Bw classes, and puts the item on a cooldown set per skill. getAttributeModifiers turns
 * AdditionalDamage into main-hand attack damage, and the tooltip method shows all three keys. A
 * separate static player-tick handler grants Speed II in daytime while the sword is held in the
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
public class BwBrightnessswordItem extends SwordItem {
	/**
	 * Shows damage with at most two decimals and no trailing zeros, e.g. 3 * 1.5 = 4.5 prints
	 * "4.5" and 2 * 2.0 = 4.0 prints "4".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
public BwBrightnessswordItem() {
		// The tier is a fixed anonymous object: all six values are constants and none depend on
		// stack data, so upgrades cannot change them.
		super(new Tier() {
			public int m_6609_() {
				return 0;
			}

			public float m_6624_() {
				return 4;
			}

			public float m_6631_() {
				return 5;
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
	
	@SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both the START and END phases; returning on all but END keeps the
        // effect logic to once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();
        Level level = player.m_9236_();
        
        // 主手持有时，白天获得速度效果
        if (mainHand.m_41720_() instanceof BwBrightnessswordItem) {
            // Reduces the level's time value to a position within a 24000-tick day, e.g. 30000
            // becomes 6000, which falls inside the daytime range below.
            long worldTime = level.m_46468_() % 24000;
            if (worldTime >= 0 && worldTime <= 12000) { // 白天（0-12000 tick）
                // Reapplying every 20 ticks with a 40-tick duration leaves 20 ticks of overlap, so
                // the effect never lapses while the sword is held in daytime, and it ends within
                // 40 ticks once either condition stops.
                if (player.f_19797_ % 20 == 0) { // 1秒（20 tick）更新一次
                    // The two false flags make the effect non-ambient and hide its particles.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false)); // 速度II
                }
            }
        }
    }
	
	// 合成时提升强化等级，并根据锻造模板设置技能类型
    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        super.m_7836_(itemstack, level, player);
        
        CompoundTag nbt = itemstack.m_41784_();
  	  // Worked example: a stack at level 2 becomes level 3 and AdditionalDamage becomes 3.0, so
  	  // damage rises by exactly one per upgrade.
  	  int strengthLevel = nbt.m_128451_("StrengthLevel");
  	  int newStrengthLevel = strengthLevel + 1;
        nbt.m_128405_("StrengthLevel",newStrengthLevel);
        // AdditionalDamage is re-read from the level just written, so after this step it equals
        // StrengthLevel as a float; onSmithingTableCraft writes the same update.
        nbt.m_128350_("AdditionalDamage",nbt.m_128451_("StrengthLevel"));
        // 检查玩家是否在使用锻造台
        if (player.f_36096_ instanceof SmithingMenu smithingTable) {
            // Slot 0 of the smithing menu is the input whose item name selects the skill.
            ItemStack inputItem = smithingTable.m_38853_(0).m_7993_();
            
            if (!inputItem.m_41619_()) {
    		    // Both the item's toString text and its m_5524_ string are lowercased, so each key
    		    // below is a case-insensitive substring match against either one.
    		    String templateId = inputItem.m_41720_().toString().toLowerCase();
				String registryName = inputItem.m_41720_().m_5524_().toLowerCase();
    	        // The first matching key wins; if none matches, no SkillType is written and any
    	        // skill already on the stack is kept. The stored strings must match the case
    	        // labels in m_7203_ and in the tooltip switch.
    	        if (templateId.contains("bw_skill_gem_thunder_shield")||registryName.contains("bw_skill_gem_thunder_shield")) {
    	      	  nbt.m_128359_("SkillType", "thundershield");
    	        } else if (templateId.contains("bwskill_gem_starlight_formation")||registryName.contains("bwskill_gem_starlight_formation")) {
    	      	  nbt.m_128359_("SkillType", "starlight");
    	        } else if(templateId.contains("gemlunge")||registryName.contains("gemlunge")) {
  				nbt.m_128359_("SkillType", "dash");
  				
  			} else if(templateId.contains("gemscatter")||registryName.contains("gemscatter")) {	
  				nbt.m_128359_("SkillType", "scatter");
  				
  			} else if(templateId.contains("gemwhirlwind")||registryName.contains("gemwhirlwind")) {	
  				nbt.m_128359_("SkillType", "whirlwind");
  				
  			} else if(templateId.contains("gemshockwave")||registryName.contains("gemshockwave")) {	
  				nbt.m_128359_("SkillType", "shockwave");
  			} else if(templateId.contains("gembomb")||registryName.contains("gembomb")) {	
  				nbt.m_128359_("SkillType", "bomb");
  				
  			} else if(templateId.contains("gemshuriken")||registryName.contains("gemshuriken")) {
  				nbt.m_128359_("SkillType", "shuriken");
  				
  			} else if(templateId.contains("gemvortex")||registryName.contains("gemvortex")) {
  				nbt.m_128359_("SkillType", "vortex");
  				
  			}else if(templateId.contains("gemthunderbolt")||registryName.contains("gemthunderbolt")){
  				nbt.m_128359_("SkillType", "thunderbolt");
  			}
            }
        }
        // Stores the updated tag back on the stack.
        itemstack.m_41751_(nbt);
    }

    @Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// The tag may be null, hence the null check before SkillType is read.
		CompoundTag nbt = itemstack.m_41783_();
		
		// Without a SkillType the method falls through to the final result, and no skill runs and
		// no cooldown is set.
		if (nbt != null && nbt.m_128441_("SkillType")) {
      	  String skillType = nbt.m_128461_("SkillType");
      	  
        // An active cooldown on this item returns early before any skill runs, which is how the
        // cooldowns set below block reuse.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        
        // Cooldowns are in ticks at 20 per second, e.g. 300 / 20 = 15 seconds. A SkillType string
        // with no matching case runs nothing and sets no cooldown, yet still reaches the result
        // after the switch.
        switch (skillType) {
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
            // This result is returned whenever a SkillType is present, even when the switch
            // matched no case.
            return InteractionResultHolder.m_19090_(itemstack);
        }
        
        return InteractionResultHolder.m_19098_(itemstack);
    }
	
	@Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new map is built on every call, so each result reflects the stack's current tag.
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        
        // Only the main hand gets modifiers; every other slot receives an empty map.
        if (slot == EquipmentSlot.MAINHAND) {
            // Damage is built from this fixed 8.0, not from the 3 passed to the constructor, e.g.
            // AdditionalDamage 3.0 gives an 11.0 modifier.
            float baseDamage = 8.0f; 
            
            float additionalDamage = 0;
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }
            
            multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 
                baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            // This -2.4 repeats the constructor's -2.4f, so a change to attack speed must be made
            // in both places.
            multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", 
                -2.4, AttributeModifier.Operation.ADDITION));
        }
        
        return multimap;
    }

	@Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // The § prefixes are Minecraft formatting codes that set each line's colour.
        super.m_7373_(itemstack, level, list, flag);
        
        list.add(Component.m_237113_("§7太阳的光辉将会照耀世间万物"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§b白天时获得速度II效果"));
        
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");
            
            // The level and bonus lines appear only after at least one upgrade.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }
            
            // 显示技能信息
            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");
                // The figures are computed here from StrengthLevel, e.g. level 4 shows scatter 6,
                // vortex 0.8 and shockwave 10, while dash and thunderbolt show the raw level
                // without formatting. The cooldown texts are fixed strings and must be kept in
                // step with the tick counts in m_7203_.
                switch (skillType) {
                    case "dash": list.add(Component.m_237113_("§b突刺技能已激活")); list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel)); list.add(Component.m_237113_("§8冷却时间: 2秒")); break;
                    case "scatter": list.add(Component.m_237113_("§b散射技能已激活")); list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5))); list.add(Component.m_237113_("§8冷却时间: 2秒")); break;
                    case "thundershield": list.add(Component.m_237113_("§e雷霆护盾已激活")); list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5))); list.add(Component.m_237113_("§8持续10秒，冷却15秒")); break;
                    case "starlight": list.add(Component.m_237113_("§f星光阵已激活")); list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5))); list.add(Component.m_237113_("§8持续10秒，冷却15秒")); break;
                    case "whirlwind": list.add(Component.m_237113_("§a旋风斩已激活")); list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0))); list.add(Component.m_237113_("§8冷却时间: 3秒")); break;
                    case "vortex": list.add(Component.m_237113_("§b旋涡已激活")); list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2))); list.add(Component.m_237113_("§8冷却时间: 10秒")); break;
                    case "thunderbolt": list.add(Component.m_237113_("§e驭雷决已激活")); list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel)); list.add(Component.m_237113_("§8冷却时间: 15秒")); break;
                    case "bomb": list.add(Component.m_237113_("§c爆破已激活")); list.add(Component.m_237113_("§e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5))); list.add(Component.m_237113_("§8冷却时间: 4秒")); break;
                    case "shockwave": list.add(Component.m_237113_("§6地裂斩已激活")); list.add(Component.m_237113_("§e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5))); list.add(Component.m_237113_("§8冷却时间: 6秒")); break;
                    case "shuriken": list.add(Component.m_237113_("§b飞刃已激活")); list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5))); list.add(Component.m_237113_("§8冷却时间: 0.5秒")); break;
                }
            }
        }
    }
	
	@Override
    public float m_43299_() {
        // Returns the parent value unchanged.
        return super.m_43299_();
    }

    @SubscribeEvent
    public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
        // Runs for every crafted item but acts only when the result is this sword and the crafting
        // inventory is a smithing menu.
        if (event.getCrafting().m_41720_() instanceof BwBrightnessswordItem && 
        	event.getInventory() instanceof SmithingMenu smithingTable) {
            ItemStack templateItem = smithingTable.m_38853_(0).m_7993_();
            ItemStack resultItem = event.getCrafting();
            // Unlike m_7836_, an empty slot 0 here skips the whole update, so neither the level
            // nor the damage changes.
            if (!templateItem.m_41619_()) {
                // Edits the tag of the crafted result stack carried by the event.
                CompoundTag nbt = resultItem.m_41784_();
        String templateId = templateItem.m_41720_().toString().toLowerCase();
        String registryName = templateItem.m_41720_().m_5524_().toLowerCase();
        //  强化次数
        int currentStrengthLevel = nbt.m_128451_("StrengthLevel");
        int newStrengthLevel = currentStrengthLevel + 1;
        nbt.m_128405_("StrengthLevel", newStrengthLevel);
		//  额外伤害
		nbt.m_128350_("AdditionalDamage",nbt.m_128451_("StrengthLevel"));
        
        // 根据锻造模板物品名添加技能类型
        if (templateId.contains("bw_skill_gem_thunder_shield")||registryName.contains("bw_skill_gem_thunder_shield")) {
      	  nbt.m_128359_("SkillType", "thundershield");
        } else if (templateId.contains("bwskill_gem_starlight_formation")||registryName.contains("bwskill_gem_starlight_formation")) {
      	  nbt.m_128359_("SkillType", "starlight");
        } else if(templateId.contains("gemlunge")||registryName.contains("gemlunge")) {
				nbt.m_128359_("SkillType", "dash");
				
			} else if(templateId.contains("gemscatter")||registryName.contains("gemscatter")) {	
				nbt.m_128359_("SkillType", "scatter");
				
			} else if(templateId.contains("gemwhirlwind")||registryName.contains("gemwhirlwind")) {	
				nbt.m_128359_("SkillType", "whirlwind");
				
			} else if(templateId.contains("gemshockwave")||registryName.contains("gemshockwave")) {	
				nbt.m_128359_("SkillType", "shockwave");
			} else if(templateId.contains("gembomb")||registryName.contains("gembomb")) {	
				nbt.m_128359_("SkillType", "bomb");
				
			} else if(templateId.contains("gemshuriken")||registryName.contains("gemshuriken")) {
				nbt.m_128359_("SkillType", "shuriken");
				
			} else if(templateId.contains("gemvortex")||registryName.contains("gemvortex")) {
				nbt.m_128359_("SkillType", "vortex");
				
			}else if(templateId.contains("gemthunderbolt")||registryName.contains("gemthunderbolt")){
				nbt.m_128359_("SkillType", "thunderbolt");
			}
                // Writes the tag back to the result stack.
                resultItem.m_41751_(nbt);
            }
        }
    }
}
