/*
 * Defines a sword whose stack NBT holds an upgrade level, a flat bonus damage and a skill name,
 * and whose behaviour is driven by those tags. When the weapon comes out of a smithing menu, the
 * level rises by one, AdditionalDamage is set to the new level, and the name of the item in slot 0
 * chooses SkillType. Right-click reads SkillType, runs one of ten skill classes and starts an item
 * cooldown. The attribute and tooltip methods turn the same tags into main-hand damage and display
 * lines. A Forge event subscriber also gives Strength II in the Nether to players holding it in
 * the main hand.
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

// 继承自原版剑
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwHellWalkerItem extends SwordItem {
    /**
     * Prints at most two decimals and drops trailing zeros, so 3 × 0.2 (0.6000000000000001 as a
     * double) shows as "0.6" and 4 × 1.5 shows as "6".
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * The tier is an inline anonymous class, so its constant values apply only to this weapon. The
     * main-hand damage and speed players actually get are rebuilt from NBT in
     * getAttributeModifiers below.
     */
    public BwHellWalkerItem() {
        // 设置基础攻击伤害为8，攻击速度为-2.4
        super(new Tier() {
            public int m_6609_() {
                return 0;
            }

            public float m_6624_() {
                return 4.0F;
            }

            public float m_6631_() {
                return 5.0F;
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
        }, 3, -2.4F, new Item
                .Properties().m_41486_());
    }

    /**
     * Static and picked up through the class-level EventBusSubscriber annotation, so it runs for
     * every player on every tick, not just for holders of this item.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player tick events fire in both a START and an END phase. Keeping only END stops the
        // effect logic from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Only the main hand counts, so holding the weapon in the off hand gives no effect. The
        // Nether check compares the level's dimension key by reference.
        ItemStack mainHand = player.m_21205_();

        // 只有在主手持有此武器及下界维度时激活
        if (mainHand.m_41720_() instanceof BwHellWalkerItem && player.m_9236_().m_46472_() == Level.f_46429_) {
            // 每秒添加一次力量II效果（20 ticks）
            if (player.f_19797_ % 20 == 0) {
                // 添加力量效果，持续2秒（40 ticks），效果等级为2（II）
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1, false, false));
            }
        }
    }

    /**
     * Runs when the stack is crafted. It always raises StrengthLevel by one, whatever the menu,
     * and then picks a skill only if the player's open menu is a smithing menu with a non-empty
     * slot 0.
     */
    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        super.m_7836_(itemstack, level, player);
        CompoundTag nbt = itemstack.m_41784_();
        // A missing key reads as 0, so a fresh weapon becomes level 1 here. A level of 5 becomes
        // 6.
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        int newStrengthLevel = strengthLevel + 1;
        nbt.m_128405_("StrengthLevel", newStrengthLevel);
        // AdditionalDamage is kept equal to the level as a float. Level 6 therefore stores 6.0,
        // and getAttributeModifiers turns that into 8 + 6 = 14 damage.
        nbt.m_128350_("AdditionalDamage", newStrengthLevel);

        // 检查玩家是否在锻造界面，并获取模板物品
        if (player.f_36096_ instanceof SmithingMenu menu) {
            // Slot 0 is treated as the template slot, so the gem must sit there for a skill to be
            // chosen.
            ItemStack template = menu.m_38853_(0).m_7993_(); // 插槽0是模板槽

            if (!template.m_41619_()) {
                String templateId = template.m_41720_().toString().toLowerCase();
                // Both the item's toString and its description id are lowercased and searched. A
                // keyword found in either one matches. The chain stops at the first match. If
                // nothing matches, any SkillType already on the stack is kept, while the level
                // still goes up.
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 按模板物品ID包含的关键字确定技能类型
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

        // Writes the compound back onto the stack so the new level and skill are stored with it.
        itemstack.m_41751_(nbt);
    }

    /**
     * Right-click handler. Stacks without a SkillType get a pass result, so plain sword behaviour
     * goes on unchanged.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        CompoundTag nbt = itemstack.m_41783_();

        if (nbt != null && nbt.m_128441_("SkillType")) {
            String skillType = nbt.m_128461_("SkillType");

            // The cooldown is keyed on this item type, not on the stack. While it runs, every copy
            // of the weapon the player holds fails at once and no skill code is called.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            // 根据不同的技能类型执行相应的方法
            switch (skillType) {
                // Each case calls its skill class and then sets a cooldown in ticks. At 20 ticks a
                // second, 40 is 2 s, 300 is 15 s and 10 is 0.5 s. These must match the cooldown
                // text in the tooltip.
                case "dash":
                    Bwtuci
                            .performDashSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "scatter":
                    Bwsanshe
                            .performScatterSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40);
                    break;
                case "thundershield":
                    Bwleitinghudun
                            .performThunderShield(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "starlight":
                    Bwxingguangzhen
                            .performStarlightFormation(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);
                    break;
                case "whirlwind":
                    Bwxuanfengzhan
                            .performWhirlwindSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 60);
                    break;
                case "vortex":
                    Bwxuanwo
                            .performVortexSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 200);
                    break;
                case "thunderbolt":
                    Bwyuleijue
                            .performThunderSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300);

                    break;
                case "bomb":
                    Bwbaozha
                            .performBombSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 80);
                    break;
                case "shockwave":
                    Bwdiliezhan
                            .performShockwaveSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 120);
                    break;
                case "shuriken":
                    Bwfeiren
                            .performShurikenSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 10);
                    break;
            }
            // Reached even when the skill string matches no case. Such a stack reports success but
            // runs nothing and gets no cooldown.
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // No tag or no SkillType means a pass result, which lets normal use handling continue.
        return InteractionResultHolder.m_19098_(itemstack);
    }

    /**
     * Gives modifiers only for the main hand. Every other slot gets an empty multimap, so carrying
     * the weapon elsewhere adds no damage or speed.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // The base of 8 is fixed here rather than read from the tier. Stacks without a tag get
            // exactly 8.
            float baseDamage = 8.0F;
            float additionalDamage = 0.0F;
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }
            // Uses the modifier IDs inherited from the item base class. Per hand, the upgraded
            // damage therefore takes the place of the standard weapon damage modifier rather than
            // stacking on it.
            multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            // Attack speed stays at -2.4 no matter the upgrade level.
            multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        }
        return multimap;
    }

    /**
     * The three fixed description lines are always added. The upgrade and skill lines need a tag
     * on the stack.
     */
    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);

        // 基础描述
        list.add(Component.m_237113_("§7来自地狱的武器，他正在渴望献血。"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§c在地狱中会获得力量II效果"));

        // A missing tag skips every dynamic line. Missing keys inside an existing tag read as 0 or
        // 0.0.
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");

            // Level 0 hides the level and bonus lines, while a skill line can still show with a
            // damage of 0.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }

            // 显示技能信息
            if (nbt.m_128441_("SkillType")) {
                // Each case shows the skill name, a damage figure from StrengthLevel and a
                // cooldown matching the ticks set in the use handler.
                String skillType = nbt.m_128461_("SkillType");
                switch (skillType) {
                    case "dash":
                        list.add(Component.m_237113_("§b突刺技能已激活"));
                    list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
                    list.add(Component.m_237113_("§8冷却时间: 2秒"));
                    break;
                case "scatter":
                    list.add(Component.m_237113_("§b散射技能已激活"));
                    // Scatter and bomb scale by 1.5, so level 4 shows "6". Dash and thunderbolt
                    // print the raw integer level.
                    list.add(Component.m_237113_("§e散射伤害: " + DAMAGE_FORMAT.format(strengthLevel * 1.5)));
                    list.add(Component.m_237113_("§8冷却时间: 2秒"));
                    break;
                case "thundershield" : // 雷霆护盾
                    list.add(Component.m_237113_("§e雷霆护盾已激活"));
                    list.add(Component.m_237113_("§e护盾伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                    list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                    break;
                case "starlight" : // 星光阵,
                    list.add(Component.m_237113_("§f星光阵已激活"));
                    list.add(Component.m_237113_("§e星光伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.5)));
                    list.add(Component.m_237113_("§8持续10秒，冷却15秒"));
                    break;
                case "whirlwind" :// 旋风斩
                    list.add(Component.m_237113_("§a旋风斩已激活"));
                    list.add(Component.m_237113_("§e旋风伤害: " + DAMAGE_FORMAT.format(strengthLevel * 2.0)));
                    list.add(Component.m_237113_("§8冷却时间: 3秒"));
                    break;
                case "vortex":
                    list.add(Component.m_237113_("§b旋涡已激活"));
                    // Vortex has the smallest factor. At level 3, 3 × 0.2 is printed as "0.6" by
                    // the shared formatter.
                    list.add(Component.m_237113_("§e旋涡伤害: " + DAMAGE_FORMAT.format(strengthLevel * 0.2)));
                    list.add(Component.m_237113_("§8冷却时间: 10秒"));
                    break;
                case "thunderbolt":
                    list.add(Component.m_237113_("§e驭雷决已激活"));
                    list.add(Component.m_237113_("§e雷电伤害: " + strengthLevel ));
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
     * Just returns the superclass value unchanged.
     */
    @Override
    public float m_43299_() {
        return super.m_43299_();
    }

    // 锻造台取出成品时强化并写入技能类型
    @SubscribeEvent
    public static void onSmithingTableCraft(PlayerEvent.ItemCraftedEvent event) {
        // Forge event for item crafting. It only acts when the crafted result is this weapon and
        // the event's inventory is a smithing menu.
        if (event.getCrafting().m_41720_() instanceof BwHellWalkerItem && event.getInventory() instanceof SmithingMenu menu) {
            ItemStack template = menu.m_38853_(0).m_7993_(); // 插槽0是模板槽
            ItemStack result = event.getCrafting();

            // 检查是否有模板物品
            if (!template.m_41619_()) {
                // Unlike the crafted-by method above, the level rises only when slot 0 holds an
                // item. A craft with an empty template slot leaves the tags unchanged.
                CompoundTag nbt = result.m_41784_();
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();

                // 获取当前强化等级并增加
                int strengthLevel = nbt.m_128451_("StrengthLevel");
                int newStrengthLevel = strengthLevel + 1;
                nbt.m_128405_("StrengthLevel", newStrengthLevel);
                // The same rule as above: bonus damage equals the new level, so level 2 stores
                // 2.0.
                nbt.m_128350_("AdditionalDamage", newStrengthLevel);

                // 按模板物品ID包含的关键字确定技能类型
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

                // Stores the tags on the result stack from the event, which is the stack the
                // player takes out.
                result.m_41751_(nbt);
            }
        }
    }
}
