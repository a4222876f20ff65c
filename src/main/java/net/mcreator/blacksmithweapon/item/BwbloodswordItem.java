/*
 * Defines a sword whose stack tag holds StrengthLevel, AdditionalDamage and SkillType, which drive
 * its damage, its right-click skills and its tooltip. Two paths write these values: the m_7836_
 * override and the static crafted-item handler. Each path raises the level by one and picks a
 * skill name by substring-matching the stack in slot 0 of an open smithing menu. Right-clicking
 * reads SkillType, calls the matching skill class and starts a cooldown on the item.
 * getAttributeModifiers and the tooltip only read the tag, falling back to base values when it is
 * absent.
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

/**
 * The annotation registers the static onSmithingTableCraft handler on the Forge event bus; the
 * instance overrides below are reached through the item itself, not through this registration.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwbloodswordItem extends SwordItem {
    /**
     * Prints at most two decimals and drops trailing zeros, so 3 * 0.2 shows as 0.6 rather than a
     * long float tail, and 4 * 0.5 shows as 2.
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    public BwbloodswordItem() {
        // The tier is an inline anonymous class returning fixed values; the 3 and -2.4f after it
        // go to the SwordItem constructor, while getAttributeModifiers below builds its own
        // main-hand damage and speed figures.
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
    public boolean m_7579_(ItemStack itemstack, LivingEntity target, LivingEntity attacker) {
        // 击杀生物后获得生命恢复效果
        if (attacker instanceof Player && target.m_21223_() <= 0) {
            // The effect is created with duration 100 and amplifier 1, and amplifier 1 is the
            // second effect level named in the tooltip's third line.
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
        }
        // The parent still runs after the effect is added, and its result is what this method
        // returns.
        return super.m_7579_(itemstack, target, attacker);
    }

    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        super.m_7836_(itemstack, level, player);
        // A missing StrengthLevel reads as 0, so the first pass stores level 1 and
        // AdditionalDamage 1.0, and each later pass adds one more.
        CompoundTag nbt = itemstack.m_41784_();
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        int newStrengthLevel = strengthLevel + 1;
        nbt.m_128405_("StrengthLevel", newStrengthLevel);
        // AdditionalDamage always equals the new level; it is stored as a float so
        // getAttributeModifiers can add it directly, e.g. level 3 gives 8 + 3 = 11 damage.
        nbt.m_128350_("AdditionalDamage", newStrengthLevel);

        // 从锻造台获取模板并设置技能类型
        if (player.f_36096_ instanceof SmithingMenu menu) {
            // The stack in slot 0 is treated as the template; an empty slot leaves SkillType as it
            // was.
            ItemStack template = menu.m_38853_(0).m_7993_();
            if (!template.m_41619_()) {
                // Both the item's string form and m_5524_ are lowercased and both are searched, so
                // a gem matches if either name contains the key.
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 技能类型转换：将模板转换为技能类型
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

        // The edited tag is set back on the stack once the level and skill are both written.
        itemstack.m_41751_(nbt);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The tag is read without creating one, so a sword never upgraded yields null and falls
        // through to the last return.
        CompoundTag nbt = itemstack.m_41783_();
        
        if (nbt != null && nbt.m_128441_("SkillType")) {
            String skillType = nbt.m_128461_("SkillType");
            
            // 检查冷却
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(itemstack);
            }
            
            // 执行对应的技能
            switch (skillType) {
                case "thundershield":
                    Bwleitinghudun.performThunderShield(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "starlight":
                    Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "dash":
                    Bwtuci.performDashSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "scatter":
                    Bwsanshe.performScatterSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "whirlwind":
                    Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 60);
                    break;
                case "shockwave":
                    Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 120);
                    break;
                case "bomb":
                    Bwbaozha.performBombSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 80);
                    break;
                case "shuriken":
                    Bwfeiren.performShurikenSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 10);
                    break;
                case "vortex":
                    Bwxuanwo.performVortexSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 200);
                    break;
                case "thunderbolt":
                    Bwyuleijue.performThunderSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
            }
            return InteractionResultHolder.m_19090_(itemstack);
        }
        
        // Stacks without SkillType get a third kind of result, distinct from both the cooldown
        // return and the return after a skill.
        return InteractionResultHolder.m_19098_(itemstack);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new multimap is built on every call, and for any slot other than the main hand it is
        // returned empty.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            float baseDamage = 8.0F;
            float additionalDamage = 0.0F;
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                // A tag lacking AdditionalDamage reads as 0, leaving only the base 8.
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }
            // The damage modifier adds base plus bonus, e.g. level 2 gives 10, while the speed
            // modifier adds -2.4 whatever the tag holds.
            modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                    baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4,
                    AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        
        // 静态描述
        list.add(Component.m_237113_("§7血！我需要更多的血！"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§c击杀生物后获得生命恢复II效果"));
        
        // 动态信息
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");
            
            // The level and bonus lines need a positive level; a tag with SkillType but no level
            // still lists the skill, with damage 0.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }
            
            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");
                // Each skill's shown damage is StrengthLevel times a fixed factor, e.g. scatter at
                // level 4 shows 4 * 1.5 = 6; dash and thunderbolt print the raw integer level
                // without the formatter.
                switch (skillType) {
                    case "thundershield":
                        list.add(Component.m_237113_("§e雷霆护盾已激活"));
                        list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        // The duration and cooldown text is a fixed string; it matches the 300 set
                        // for this skill in m_7203_ divided by 20.
                        list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                        break;
                    case "starlight":
                        list.add(Component.m_237113_("§f星光阵已激活"));
                        list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                        break;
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
        if (event.getCrafting().m_41720_() instanceof BwbloodswordItem) {
            // Acts only when the crafting inventory is a smithing menu; other crafting paths leave
            // the result untouched.
            if (event.getInventory() instanceof SmithingMenu menu) {
                ItemStack template = menu.m_38853_(0).m_7993_();
                ItemStack result = event.getCrafting();

                // Unlike m_7836_, nothing at all changes when slot 0 is empty, so here the level
                // rises only while a template is present.
                if (!template.m_41619_()) {
                    // The tag is fetched for writing on the crafted result stack, so the changes
                    // ride on the item handed to the player.
                    CompoundTag nbt = result.m_41784_();
                    String templateId = template.m_41720_().toString().toLowerCase();
                    String registryName = template.m_41720_().m_5524_().toLowerCase();

                    // Same step as in m_7836_: a missing level counts as 0, and AdditionalDamage
                    // is set equal to the new level.
                    int strengthLevel = nbt.m_128451_("StrengthLevel");
                    int newStrengthLevel = strengthLevel + 1;
                    nbt.m_128405_("StrengthLevel", newStrengthLevel);
                    nbt.m_128350_("AdditionalDamage", newStrengthLevel);

                    // 技能类型转换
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
                    
                    // The edited tag is set back on the result stack after the level and skill
                    // updates.
                    result.m_41751_(nbt);
                }
            }
        }
    }
}
