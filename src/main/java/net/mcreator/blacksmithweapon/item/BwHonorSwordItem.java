/*
 * Turns this sword into an upgradeable weapon: smithing raises a stored strength level and binds
 * one of ten skills, which right-click then fires. Two places apply the same upgrade rule, m_7836_
 * and the static ItemCraftedEvent handler. Each adds one to StrengthLevel in the stack's tag,
 * copies it into AdditionalDamage, and sets SkillType from the item in smithing slot 0.
 * getAttributeModifiers reads AdditionalDamage to build main-hand damage, m_7203_ reads SkillType
 * to call a skill class and start a cooldown, and m_7373_ reads both for the tooltip. A static
 * per-tick handler keeps the effect MobEffects.f_19595_ on anyone holding the sword in the main
 * hand.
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
public class BwHonorSwordItem extends SwordItem {
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1.0 prints as "1" and a float
     * result like 0.6000000000000001 prints as "0.6".
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * The anonymous tier returns fixed values: 0 from m_6609_ and m_6604_, 4f, 5f, 22, and an
     * Ingredient.m_151265_() built with no items. The 3 and -2.4f passed alongside are the sword's
     * own damage and speed values.
     */
    public BwHonorSwordItem() {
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

    @SubscribeEvent
    public static void onPlayerTick(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases each tick; returning on anything but
        // END makes the body run once per tick instead of twice.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof BwHonorSwordItem) {
            // 持续提供村庄英雄效果
            if (player.f_19797_ % 20 == 0) {
                // Reapplied every 20 ticks with a 40-tick duration, so each instance still has 20
                // ticks left when the next arrives and the effect never lapses while the sword
                // stays in hand. The two false arguments make it non-ambient and hide its
                // particles. After the player switches items it wears off within 40 ticks.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 40, 0, false, false));
            }
        }
    }

    /**
     * Applies the upgrade rule to itemstack. The level rises on every call, whether or not a
     * smithing menu is open; the skill only changes when that menu's slot 0 holds an item whose
     * names contain one of the keys below.
     */
    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        super.m_7836_(itemstack, level, player);
        CompoundTag nbt = itemstack.m_41784_();

        // A missing key reads as 0, so a fresh sword becomes level 1. Example: a stored level of 2
        // becomes 3, AdditionalDamage becomes 3.0, and the main-hand damage modifier goes from
        // 10.0 to 11.0.
        int strengthLevel = nbt.m_128451_("StrengthLevel") + 1;
        nbt.m_128405_("StrengthLevel", strengthLevel);
        // Stored as a float, one point of damage per level; getAttributeModifiers and the tooltip
        // read it back under this exact key.
        nbt.m_128350_("AdditionalDamage", strengthLevel);

        // The skill is chosen only when the player's open menu f_36096_ is a SmithingMenu; with
        // any other menu the level still rises but SkillType is untouched.
        if (player.f_36096_ instanceof SmithingMenu menu) {
            ItemStack template = menu.m_38853_(0).m_7993_(); // 获取模板物品

            if (!template.m_41619_()) {
                // 同时检查物品ID和注册名
                String templateId = template.m_41720_().toString().toLowerCase();
                // Both strings are lowercased, so the key checks below ignore case, and a key
                // found in either string is enough.
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // The first matching key wins and later branches are skipped. If nothing matches,
                // any SkillType already in the tag is kept, so a new gem replaces the old skill
                // while another item leaves it. Note the two spellings bw_skill_ and bwskill_ in
                // the first two keys.
                if (templateId.contains("bw_skill_gem_thunder_shield") ||
                        registryName.contains("bw_skill_gem_thunder_shield")) {
                    nbt.m_128359_("SkillType", "thundershield");
                } else if (templateId.contains("bwskill_gem_starlight_formation") ||
                        registryName.contains("bwskill_gem_starlight_formation")) {
                    nbt.m_128359_("SkillType", "starlight");
                } else if (templateId.contains("gemlunge") ||
                        registryName.contains("gemlunge")) {
                    nbt.m_128359_("SkillType", "dash");
                } else if (templateId.contains("gemscatter") ||
                        registryName.contains("gemscatter")) {
                    nbt.m_128359_("SkillType", "scatter");
                } else if (templateId.contains("gemwhirlwind") ||
                        registryName.contains("gemwhirlwind")) {
                    nbt.m_128359_("SkillType", "whirlwind");
                } else if (templateId.contains("gemshockwave") ||
                        registryName.contains("gemshockwave")) {
                    nbt.m_128359_("SkillType", "shockwave");
                } else if (templateId.contains("gembomb") ||
                        registryName.contains("gembomb")) {
                    nbt.m_128359_("SkillType", "bomb");
                } else if (templateId.contains("gemshuriken") ||
                        registryName.contains("gemshuriken")) {
                    nbt.m_128359_("SkillType", "shuriken");
                } else if (templateId.contains("gemvortex") ||
                        registryName.contains("gemvortex")) {
                    nbt.m_128359_("SkillType", "vortex");
                } else if (templateId.contains("gemthunderbolt") ||
                        registryName.contains("gemthunderbolt")) {
                    nbt.m_128359_("SkillType", "thunderbolt");
                }
            }
        }

        // Puts the edited tag back on the stack so the new level and skill persist with it.
        itemstack.m_41751_(nbt);
    }

    /**
     * Right-click dispatch keyed by SkillType. A stack with no tag or no SkillType returns
     * m_19098_ and does nothing. Otherwise the skill class named in the switch runs, and a
     * cooldown is started on this Item, which covers every stack of the sword the player holds.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        CompoundTag nbt = itemstack.m_41783_();

        if (nbt != null && nbt.m_128441_("SkillType")) {
            String skillType = nbt.m_128461_("SkillType");
            // Checked before the switch, so while a cooldown is running the skill cannot fire
            // again and the call returns m_19100_.
            if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(itemstack);

            // Cooldowns are in ticks at 20 per second: 40 is 2 s, 300 is 15 s, 10 is 0.5 s,
            // matching the tooltip text in m_7373_. Each skill runs before its cooldown is set. A
            // SkillType string not listed here calls nothing and sets no cooldown, yet still
            // returns m_19090_.
            switch (skillType) {
                case "dash":
                    Bwtuci.performDashSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "scatter":
                    Bwsanshe.performScatterSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "thundershield":
                    Bwleitinghudun.performThunderShield(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "starlight":
                    Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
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
            return InteractionResultHolder.m_19090_(itemstack);
        }
        return InteractionResultHolder.m_19098_(itemstack);
    }

    /**
     * Only MAINHAND gets modifiers; every other slot gets an empty multimap. Damage is 8.0 plus
     * AdditionalDamage, so level 3 gives 11.0. 8.0 equals the constructor's 3 plus the tier's 5f.
     * Speed is a flat -2.4, the same as the constructor value. Both modifiers use the inherited
     * ids f_41374_ and f_41375_.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();

        if (slot == EquipmentSlot.MAINHAND) {
            float baseDamage = 8.0f;
            float additionalDamage = 0;

            CompoundTag nbt = stack.m_41783_();
            // A stack with no tag keeps additionalDamage at 0 and deals the base 8.0.
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }

            multimap.put(Attributes.f_22281_,
                    new AttributeModifier(f_41374_, "Weapon modifier",
                            baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            multimap.put(Attributes.f_22283_,
                    new AttributeModifier(f_41375_, "Weapon modifier",
                            -2.4, AttributeModifier.Operation.ADDITION));
        }

        return multimap;
    }

    /**
     * Adds three fixed description lines after the inherited tooltip. It then adds level and
     * damage lines, and for a recognised SkillType, three lines giving the skill name, its damage
     * and its cooldown.
     */
    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);

        list.add(Component.m_237113_("§7它不仅象征着荣耀，也代表了责任"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§e持有时持续获得村庄英雄效果"));

        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");

            // Hidden at level 0, so a tag that holds only other data shows no upgrade numbers.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }

            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");

                // Shown damage is strengthLevel times a fixed factor: at level 3, scatter (1.5)
                // shows 4.5, shockwave (2.5) shows 7.5 and vortex (0.2) shows 0.6. Dash and
                // thunderbolt show the level itself. The cooldown texts mirror the tick counts in
                // m_7203_, so a change to one needs the other changed too.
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
                        break;
                }
            }
        }
    }

    /**
     * Returns the inherited value unchanged; neither the tier values nor the tag alter it here.
     */
    @Override
    public float m_43299_() {
        return super.m_43299_();
    }

    /**
     * Applies the same upgrade rule as m_7836_ when ItemCraftedEvent reports this sword crafted
     * and the event's inventory is a SmithingMenu. Unlike m_7836_, it changes nothing at all when
     * slot 0 is empty.
     */
    @SubscribeEvent
    public static void onSmithingTableCraft(net.minecraftforge.event.entity.player.PlayerEvent.ItemCraftedEvent event) {
        if (event.getCrafting().m_41720_() instanceof BwHonorSwordItem && event.getInventory() instanceof SmithingMenu menu) {
            ItemStack template = menu.m_38853_(0).m_7993_(); // 获取模板物品
            ItemStack result = event.getCrafting();

            if (!template.m_41619_()) {
                // Uses the crafted result's own tag, creating one if it has none, so level and
                // skill land on the stack the player takes.
                CompoundTag nbt = result.m_41784_();

                // 同时检查物品ID和注册名
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 增加强化等级
                int strengthLevel = nbt.m_128451_("StrengthLevel") + 1;
                nbt.m_128405_("StrengthLevel", strengthLevel);
                nbt.m_128350_("AdditionalDamage", strengthLevel);

                // Same key list and order as in m_7836_. Keep the two in step so both paths bind
                // the same skill for the same template item.
                if (templateId.contains("bw_skill_gem_thunder_shield") ||
                        registryName.contains("bw_skill_gem_thunder_shield")) {
                    nbt.m_128359_("SkillType", "thundershield");
                } else if (templateId.contains("bwskill_gem_starlight_formation") ||
                        registryName.contains("bwskill_gem_starlight_formation")) {
                    nbt.m_128359_("SkillType", "starlight");
                } else if (templateId.contains("gemlunge") ||
                        registryName.contains("gemlunge")) {
                    nbt.m_128359_("SkillType", "dash");
                } else if (templateId.contains("gemscatter") ||
                        registryName.contains("gemscatter")) {
                    nbt.m_128359_("SkillType", "scatter");
                } else if (templateId.contains("gemwhirlwind") ||
                        registryName.contains("gemwhirlwind")) {
                    nbt.m_128359_("SkillType", "whirlwind");
                } else if (templateId.contains("gemshockwave") ||
                        registryName.contains("gemshockwave")) {
                    nbt.m_128359_("SkillType", "shockwave");
                } else if (templateId.contains("gembomb") ||
                        registryName.contains("gembomb")) {
                    nbt.m_128359_("SkillType", "bomb");
                } else if (templateId.contains("gemshuriken") ||
                        registryName.contains("gemshuriken")) {
                    nbt.m_128359_("SkillType", "shuriken");
                } else if (templateId.contains("gemvortex") ||
                        registryName.contains("gemvortex")) {
                    nbt.m_128359_("SkillType", "vortex");
                } else if (templateId.contains("gemthunderbolt") ||
                        registryName.contains("gemthunderbolt")) {
                    nbt.m_128359_("SkillType", "thunderbolt");
                }

                // 更新物品NBT
                result.m_41751_(nbt);
            }
        }
    }
}
