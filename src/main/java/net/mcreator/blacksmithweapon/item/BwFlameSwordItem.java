/*
 * Implements a sword whose upgrades live in its stack's tag under StrengthLevel, AdditionalDamage
 * and SkillType. Smithing writes those keys twice over: through the m_7836_ override and through
 * the static onSmithingTableCraft handler. Each raises the level by one and matches the slot-0
 * template's names against gem substrings to pick a skill string. m_7203_ reads SkillType, runs
 * one of the Bw* skill classes and sets a per-skill tick count, while getAttributeModifiers and
 * the tooltip derive damage figures from the same keys. A static tick handler keeps a potion
 * effect on players holding the sword in the main hand.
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
public class BwFlameSwordItem extends SwordItem {
    //伤害数值的显示格式
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * The anonymous tier returns fixed constants, and 3 and -2.4f go to the sword's own figures;
     * the per-stack damage is built separately in getAttributeModifiers, which uses its own 8.0
     * and -2.4 and does not read these.
     */
    public BwFlameSwordItem() {
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 0;
            }
            @Override
            public float m_6624_() {
                return 4f;
            }
            @Override
            public float m_6631_() {
                return 5f;
            }
            @Override
            public int m_6604_() {
                return 0;
            }
            @Override
            public int m_6601_() {
                return 22;
            }
            @Override
            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -2.4f, new Item.Properties().m_41486_());
    }
    //主手持有时定时施加效果
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent is posted in both a START and an END phase, so returning on START keeps
        // the modulo gate below from passing twice in the same tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();

        // Both conditions must hold at once: the main-hand stack's item is this sword and f_19797_
        // is a multiple of 20. Switching to any other item stops the renewals, and the last effect
        // simply runs out its 40 ticks.
        if (mainHand.m_41720_() instanceof BwFlameSwordItem && player.f_19797_ % 20 == 0) {
            // 每秒刷新一次2秒的效果
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_,  // 抗火效果
                    40,  // 持续2秒
                    0,   // 等级1
                    false,
                    false
            ));
        }
    }
    //物品被制作出来时触发此方法
    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        super.m_7836_(stack, level, player);
        // The level rises by one on every call, before and regardless of the smithing-menu check
        // below. AdditionalDamage is overwritten with the new level rather than accumulated, so a
        // stack at level 2 becomes level 3 with AdditionalDamage 3.0.
        CompoundTag nbt = stack.m_41784_();

        int strengthLevel = nbt.m_128451_("StrengthLevel");
        int newStrengthLevel = strengthLevel + 1;

        nbt.m_128405_("StrengthLevel", newStrengthLevel);
        nbt.m_128350_("AdditionalDamage", newStrengthLevel);

        // A skill is read only when the player's open menu f_36096_ is a SmithingMenu, and only
        // from slot 0. In any other case, or with an empty slot, only the level changes and an
        // existing SkillType is kept.
        if (player.f_36096_ instanceof SmithingMenu smithingMenu) {
            ItemStack template = smithingMenu.m_38853_(0).m_7993_();
            if (!template.m_41619_()) {
                // 获取模板的完整标识信息
                String templateId = template.m_41720_().toString().toLowerCase();
                // Both the item's toString text and its m_5524_ text are lowercased and tested by
                // substring, and the chain stops at the first hit. The two long thunder-shield and
                // starlight ids are tested ahead of the short gem* fragments. A template that
                // matches nothing leaves SkillType untouched. The same chain is repeated in
                // onSmithingTableCraft, and the two must name the same ids and skill strings.
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 按技能类型分类处理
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

        // 修改 ItemStack 以携带新的 NBT 数据
        stack.m_41751_(nbt);
    }
    //实现主动技能右键执行逻辑
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag nbt = stack.m_41783_();

        // With no tag or no SkillType key, control skips to the final return, so nothing runs and
        // no cooldown is set.
        if (nbt != null && nbt.m_128441_("SkillType")) {
            String skillType = nbt.m_128461_("SkillType");
            // When player.m_36335_().m_41519_(this) is true, the stack is returned at once, so no
            // skill runs and the existing count is not restarted.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Each case calls one skill class and then sets a tick count on the same tracker. The
            // counts pair with the tooltip's seconds at 20 per second: 40 for 2 s, 300 for 15 s,
            // 10 for 0.5 s, so changing one means changing the other. A string that matches no
            // case runs nothing and sets nothing, yet still reaches the m_19090_ return.
            switch (skillType) {
                case "dash":
                    Bwtuci.performDashSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "scatter":
                    Bwsanshe.performScatterSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "thundershield":
                    Bwleitinghudun.performThunderShield(world, player, stack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "starlight":
                    Bwxingguangzhen.performStarlightFormation(world, player, stack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "whirlwind":
                    Bwxuanfengzhan.performWhirlwindSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 60);
                    break;
                case "vortex":
                    Bwxuanwo.performVortexSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 200);
                    break;
                case "thunderbolt":
                    Bwyuleijue.performThunderSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "bomb":
                    Bwbaozha.performBombSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 80);
                    break;
                case "shockwave":
                    Bwdiliezhan.performShockwaveSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 120);
                    break;
                case "shuriken":
                    Bwfeiren.performShurikenSkill(world, player, stack);
                    player.m_36335_().m_41524_(this, 10);
                    break;
            }
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
    //实现属性修饰逻辑，使得主手握持时提供额外攻击伤害
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A fresh multimap is built on every call. Any slot other than MAINHAND gets it back
        // empty, so the sword contributes no damage or speed modifiers there.
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // Damage is the fixed 8.0 plus the tag's AdditionalDamage, added as a single ADDITION
            // modifier. A level-3 stack gives 8 + 3 = 11, and a stack without a tag gives 8.
            float baseDamage = 8.0f;
            float additionalDamage = 0;

            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }

            multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            // The speed modifier is a constant -2.4 and does not depend on the tag or the level.
            multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        }
        return multimap;
    }
    //显示提示信息（技能类型、效果描述、攻击力、冷却(根据技能类型固定)）
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        // These three lines appear on every stack, tagged or not; everything after them depends on
        // the tag.
        super.m_7373_(stack, level, list, flag);
        list.add(Component.m_237113_("\u00A77炙热的火焰似乎在灼烧你的灵魂"));
        list.add(Component.m_237113_("\u00A79可使用锻造台进行强化"));
        list.add(Component.m_237113_("\u00A7c持有时持续获得抗火效果"));

        CompoundTag nbt = stack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");


            // The level and bonus lines show only when StrengthLevel is above zero. The bonus is
            // AdditionalDamage passed through DAMAGE_FORMAT, so 3.0 prints as 3.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("\u00A76强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("\u00A7c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }

            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");
                // The skill damage shown is StrengthLevel times a per-skill factor, formatted to
                // at most two decimals. At level 3, vortex computes 3 × 0.2 = 0.6000000000000001
                // and prints 0.6, and shockwave prints 7.5; dash and thunderbolt append the raw
                // integer. The cooldown and duration text is fixed per skill and has to be kept in
                // step with the tick counts in m_7203_.
                switch (skillType) {
                    case "dash":
                        list.add(Component.m_237113_("\u00A7b突刺技能已激活"));
                        list.add(Component.m_237113_("\u00A7e突刺伤害: " + strengthLevel));
                        list.add(Component.m_237113_("\u00A78冷却时间: 2秒"));
                        break;
                    case "scatter":
                        list.add(Component.m_237113_("\u00A7b散射技能已激活"));
                        list.add(Component.m_237113_("\u00A7e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 2秒"));
                        break;
                    case "thundershield":
                        list.add(Component.m_237113_("\u00A7e雷霆护盾已激活"));
                        list.add(Component.m_237113_("\u00A7e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("\u00A78持续10秒，冷却15秒"));
                        break;
                    case "starlight":
                        list.add(Component.m_237113_("\u00A7f星光阵已激活"));
                        list.add(Component.m_237113_("\u00A7e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("\u00A78持续10秒，冷却15秒"));
                        break;
                    case "whirlwind":
                        list.add(Component.m_237113_("\u00A7a旋风斩已激活"));
                        list.add(Component.m_237113_("\u00A7e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 3秒"));
                        break;
                    case "vortex":
                        list.add(Component.m_237113_("\u00A7b旋涡已激活"));
                        list.add(Component.m_237113_("\u00A7e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 10秒"));
                        break;
                    case "thunderbolt":
                        list.add(Component.m_237113_("\u00A7e驭雷决已激活"));
                        list.add(Component.m_237113_("\u00A7e雷电伤害: " + strengthLevel));
                        list.add(Component.m_237113_("\u00A78冷却时间: 15秒"));
                        break;
                    case "bomb":
                        list.add(Component.m_237113_("\u00A7c爆破已激活"));
                        list.add(Component.m_237113_("\u00A7e爆破伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 4秒"));
                        break;
                    case "shockwave":
                        list.add(Component.m_237113_("\u00A76地裂斩已激活"));
                        list.add(Component.m_237113_("\u00A7e地裂伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.5)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 6秒"));
                        break;
                    case "shuriken":
                        list.add(Component.m_237113_("\u00A7b飞刃已激活"));
                        list.add(Component.m_237113_("\u00A7e飞刃伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                        list.add(Component.m_237113_("\u00A78冷却时间: 0.5秒"));
                        break;
                }
            }
        }
    }
    @Override
    public float m_43299_() {
        return super.m_43299_();
    }
    //物品制作完成时触发此方法
    @SubscribeEvent
    public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
        // This handler acts only when the crafted item is this sword and the event's container is
        // a SmithingMenu. Unlike m_7836_, it changes nothing at all, not even the level, when slot
        // 0 is empty.
        if (event.getCrafting().m_41720_() instanceof BwFlameSwordItem &&
                event.getInventory() instanceof SmithingMenu smithingMenu) {

            ItemStack template = smithingMenu.m_38853_(0).m_7993_();
            ItemStack result = event.getCrafting();

            if (!template.m_41619_()) {
                CompoundTag nbt = result.m_41784_();
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // It applies the same +1 rule as m_7836_, with AdditionalDamage set to the new
                // level, so a level-0 result becomes level 1 with 1.0 extra damage before the gem
                // chain runs.
                int strengthLevel = nbt.m_128451_("StrengthLevel");
                int newStrengthLevel = strengthLevel + 1;
                nbt.m_128405_("StrengthLevel", newStrengthLevel);
                nbt.m_128350_("AdditionalDamage", newStrengthLevel);

                // This gem chain has the same order and first-hit behaviour as the one in m_7836_.
                // Edits to ids or skill strings must be made in both, or the two paths will store
                // different SkillType values for the same template.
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
                // The edited tag is put back on the result stack itself, the same stack that the
                // crafted-item check above inspected.
                result.m_41751_(nbt);
            }
        }
    }
}
