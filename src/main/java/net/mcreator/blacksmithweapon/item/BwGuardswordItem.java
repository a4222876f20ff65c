/*
 * Builds a sword whose damage rises by one each time it is made at a smithing table, and whose use
 * action fires one of ten skills picked from the template item in slot 0 of the smithing menu. The
 * item's tag is the shared state: m_7836_ and the static onSmithingTableCraft handler both write
 * StrengthLevel, AdditionalDamage and SkillType, while m_7203_, getAttributeModifiers and m_7373_
 * only read them here. m_7203_ hands the stack to a static perform method in one of the Bw* skill
 * classes and then starts a cooldown. m_7579_ grants a timed effect when the hit leaves the
 * target's m_21223_ value at or below zero.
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
 * Registered on the Forge event bus so the static onSmithingTableCraft handler below is found
 * without manual registration; instance methods cover attack, use, crafting, attributes and
 * tooltip, all keyed off the stack's tag.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwGuardswordItem extends SwordItem {

    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros, e.g. 3 * 0.2 evaluates
     * to 0.6000000000000001 in double arithmetic and prints as 0.6, while 4 * 1.5 prints as 6.
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    // 修饰符UUID
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    public BwGuardswordItem() {
        // The anonymous tier only returns fixed constants; the 3 and -2.4f passed alongside it do
        // not reach the main-hand modifiers this class reports, because getAttributeModifiers
        // below builds those itself without calling super.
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
     * Applies the effect before delegating, with duration 200 ticks (10 seconds at 20 ticks per
     * second) and amplifier 1, which the tooltip shows as level II; non-player attackers, or
     * targets whose m_21223_ is still above zero, get nothing extra.
     */
    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity target, LivingEntity attacker) {
        // 检查攻击者是否是玩家且目标已被击杀
        if (attacker instanceof Player && target.m_21223_() <= 0) {
            // 给予伤害吸收效果
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
        }
        // The parent's result is returned unchanged, so the reward does not alter how the hit
        // itself is handled.
        return super.m_7579_(itemstack, target, attacker);
    }

    /**
     * Uses exactly the effect, duration and amplifier of the kill check in m_7579_, so if one is
     * changed the other should be changed to match.
     */
    public static void onSkillKill(Player player) {
        // 给予伤害吸收效果
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
    }

    /**
     * Runs when the stack is produced and raises the enhancement level by one every time, even
     * with an empty template or outside a smithing menu; only the skill choice depends on the
     * template.
     */
    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        // Parent handling runs first, then the tag obtained with m_41784_ is edited and written
        // back with m_41751_ at the end.
        super.m_7836_(itemstack, level, player);

        // 获取NBT数据
        CompoundTag nbt = itemstack.m_41784_();

        // 每次制作都增加1级强化和1伤害
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        // No upper bound is applied, so a stack enhanced four times holds StrengthLevel 4 and
        // AdditionalDamage 4.0, which getAttributeModifiers turns into 8 + 4 = 12 attack damage.
        int newStrengthLevel = strengthLevel + 1;
        nbt.m_128405_("StrengthLevel", newStrengthLevel);

        // 设置额外伤害（每级+1）
        nbt.m_128350_("AdditionalDamage", newStrengthLevel);

        // 检测锻造模板以确定技能类型
        if (player.f_36096_ instanceof SmithingMenu menu) {
            // The template is read only when the player's open container is a SmithingMenu;
            // otherwise the level still rises but SkillType is left as it was.
            ItemStack template = menu.m_38853_(0).m_7993_();

            if (!template.m_41619_()) {
                // Both the item's toString form and its m_5524_ string are lowercased, and a
                // substring hit in either one selects the skill.
                String templateId = template.m_41720_().toString().toLowerCase();
                // Branches are tried top to bottom and the first hit wins; if no branch matches,
                // no SkillType is written, so any skill stored earlier stays on the stack.
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 检测各种技能图纸（优先检测雷霆护盾）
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

        // 更新ItemStack的NBT
        itemstack.m_41751_(nbt);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // 检查是否有技能类型
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt == null || !nbt.m_128441_("SkillType")) {
            // A stack with no tag or no SkillType returns here before the cooldown check, so no
            // skill runs and no cooldown starts.
            return InteractionResultHolder.m_19098_(itemstack); // 没有技能，不执行任何操作
        }

        String skillType = nbt.m_128461_("SkillType");

        // 检查冷却
        if (player.m_36335_().m_41519_(this)) {
            // While the cooldown for this item is active no skill runs, and m_19100_ is returned
            // instead of m_19090_.
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // 根据技能类型执行对应技能
        switch (skillType) {
            // Each case runs the skill first and then starts the cooldown in ticks at 20 per
            // second, as the inline notes show (40 gives 2 seconds); the cooldown is keyed on this
            // item rather than on the stack.
            case "dash":
                Bwtuci.performDashSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 40); // 2秒冷却
                break;
            case "scatter":
                Bwsanshe.performScatterSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 40); // 2秒冷却
                break;
            case "whirlwind":
                Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 60); // 3秒冷却
                break;
            case "shockwave":
                Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 120); // 6秒冷却
                break;
            case "bomb":
                Bwbaozha.performBombSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 80); // 4秒冷却
                break;
            case "shuriken":
                Bwfeiren.performShurikenSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 10); // 0.5秒冷却
                break;
            case "vortex":
                Bwxuanwo.performVortexSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 200); // 10秒冷却
                break;
            case "thunderbolt":
                Bwyuleijue.performThunderSkill(world, player, itemstack);
                player.m_36335_().m_41524_(this, 300); // 15秒冷却
                break;
            case "starlight":
                Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
                player.m_36335_().m_41524_(this, 300); // 15秒冷却
                break;
            case "thundershield":
                Bwleitinghudun.performThunderShield(world, player, itemstack);
                player.m_36335_().m_41524_(this, 300); // 15秒冷却
                break;

        }

        // A SkillType string that matches no case runs no skill and sets no cooldown, yet still
        // reaches this return.
        return InteractionResultHolder.m_19090_(itemstack);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A fresh multimap is built on every call, and any slot other than the main hand gets it
        // back empty.
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();

        if (slot == EquipmentSlot.MAINHAND) {
            // 基础攻击力为8，加上额外伤害属性
            float baseDamage = 8f;
            // With no tag the extra damage stays 0, so the main hand reports the base 8.
            float additionalDamage = 0f;

            // 检查是否有额外伤害属性
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }

            // Example: AdditionalDamage 5.0 gives an addition of 8 + 5 = 13 under the inherited
            // f_41374_ id.
            multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            // Uses the same -2.4 that the constructor passes to super, so the two values must be
            // changed together.
            multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4D, AttributeModifier.Operation.ADDITION));
        }

        return multimap;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // Parent lines are added first, and the three fixed lines follow whether or not the stack
        // has a tag; the § prefixes are formatting codes that colour each line.
        super.m_7373_(itemstack, level, list, flag);

        // 基础描述
        list.add(Component.m_237113_("§7守护你的不一定是盾牌，也可以是意志"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§e击杀生物后获得伤害吸收II效果"));

        // 显示当前技能信息
        CompoundTag nbt = itemstack.m_41783_();
        // A stack without a tag shows only the fixed lines, with no level or skill details.
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");

            // The level and extra-damage lines are hidden at level 0, though the skill lines below
            // can still appear.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }

            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");
                // The damage figures are computed here for display only, as StrengthLevel times a
                // fixed factor per skill, and the cooldown text is hard-coded, so it must be kept
                // in step with the tick values in m_7203_ by hand.
                switch (skillType) {
                    case "dash":
                        list.add(Component.m_237113_("§b突刺技能已激活"));
                        // Dash and thunderbolt print the integer level directly, without
                        // DAMAGE_FORMAT.
                        list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
                        list.add(Component.m_237113_("§8冷却时间: 2秒"));
                        break;
                    case "scatter":
                        list.add(Component.m_237113_("§b散射技能已激活"));
                        // Example: level 3 shows 3 * 1.5 = 4.5 scatter damage.
                        list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
                        list.add(Component.m_237113_("§8冷却时间: 2秒"));
                        break;
                    case "whirlwind":
                        list.add(Component.m_237113_("§a旋风斩已激活"));
                        list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
                        list.add(Component.m_237113_("§8冷却时间: 3秒"));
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
                    case "shuriken":
                        list.add(Component.m_237113_("§b飞刃已激活"));
                        list.add(Component.m_237113_("§e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("§8冷却时间: 0.5秒"));
                        break;
                    case "vortex":
                        list.add(Component.m_237113_("§b旋涡已激活"));
                        // Example: level 7 gives 7 * 0.2 = 1.4000000000000001, which DAMAGE_FORMAT
                        // prints as 1.4.
                        list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
                        list.add(Component.m_237113_("§8冷却时间: 10秒"));
                        break;
                    case "thunderbolt":
                        list.add(Component.m_237113_("§e驭雷决已激活"));
                        list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel));
                        list.add(Component.m_237113_("§8冷却时间: 15秒"));
                        break;
                    case "starlight":
                        list.add(Component.m_237113_("§f星光阵已激活"));
                        list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        // Starlight and thundershield show both a duration and the 15-second
                        // cooldown that matches their 300 ticks in m_7203_.
                        list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                        break;
                    case "thundershield":
                        list.add(Component.m_237113_("§e雷霆护盾已激活"));
                        list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                        break;

                }
            }
        }
    }

    @Override
    public float m_43299_() {
        return super.m_43299_();
    }

    // 添加锻造台制作事件处理器（没有强化限制）
    @SubscribeEvent
    public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
        // Reacts only when the crafted item is this sword and the event's inventory is a
        // SmithingMenu, bound as menu for the slot read below.
        if (event.getCrafting().m_41720_() instanceof BwGuardswordItem && event.getInventory() instanceof SmithingMenu menu) {

            // 获取技能图纸物品（槽位0）
            ItemStack template = menu.m_38853_(0).m_7993_();
            // The event's result stack is edited in place, so these tag changes apply to the stack
            // handed to the player.
            ItemStack result = event.getCrafting();

            // Unlike m_7836_, an empty template here skips everything, including the level
            // increment.
            if (!template.m_41619_()) {
                // 直接设置NBT标签
                CompoundTag nbt = result.m_41784_();

                // 使用getItem()获取物品组件
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 每次制作都增加1级强化和1伤害，没有等级上限
                int strengthLevel = nbt.m_128451_("StrengthLevel");
                // Same increment rule as m_7836_: AdditionalDamage always equals the new level, so
                // level 2 gives 2.0 extra damage.
                int newStrengthLevel = strengthLevel + 1;
                nbt.m_128405_("StrengthLevel", newStrengthLevel);

                // 设置额外伤害（每级+1）
                nbt.m_128350_("AdditionalDamage", newStrengthLevel);

                // 检测各种技能图纸（优先检测雷霆护盾）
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

                // Writes the edited tag back with m_41751_ once the level, extra damage and any
                // matched skill are set.
                result.m_41751_(nbt);
            }
        }
    }
}
