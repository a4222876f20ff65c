/*
 * Defines a sword whose stack tag carries a strength count, an added-damage value and a skill
 * name, and which lights the block at the holder's feet for a while. A server-side player tick
 * handler places light blocks and keeps a static map from level and position to expiry game time,
 * clearing each entry when it runs out. Two paths raise the strength count and pick a skill from
 * keywords in the smithing template's item names: the m_7836_ override and a crafted-item event
 * handler. Using the item reads the stored skill name, runs the matching skill class and sets a
 * cooldown, while the attribute override and the list-building override read the same tag values.
 */
package net.mcreator.blacksmithweapon.item;

import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BwBrightSwordItem extends SwordItem {
    /**
     * The pattern prints at most two decimals and drops trailing zeros, so 4.5 prints as 4.5, 6.0
     * as 6, and 0.6000000000000001 (3 * 0.2 in double arithmetic) as 0.6.
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.##");
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    // 存储光源位置（及其所在的世界）和移除时刻
    private static final Map<Map.Entry<Level, BlockPos>, Long> lightTimers = new HashMap<>();

    /**
     * Builds the sword from an anonymous Tier that returns fixed constants, with 3 and -2.4f
     * passed to the superclass beside it; getAttributeModifiers below builds its own main-hand
     * modifiers without calling super.
     */
    public BwBrightSwordItem() {
        super(new Tier() {
            public int m_6609_() {
                return 0;
            }

            public float m_6624_() {
                return 4f;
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

            public net.minecraft.world.item.crafting.Ingredient m_6282_() {
                return net.minecraft.world.item.crafting.Ingredient.m_151265_();
            }
        }, 3, -2.4f, new Item.Properties().m_41486_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The player tick event fires in two phases each tick, and on the client too; handling only
        // the server's END places lights and checks timers once per tick per player.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        ItemStack mainHand = player.m_21205_();
        Level level = player.m_9236_();
        BlockPos currentPos = player.m_20183_();

        // 检查是否手持该武器
        if (mainHand.m_41720_() instanceof BwBrightSwordItem) {
            // 如果当前位置是空气，放置光源
            if (level.m_8055_(currentPos).m_60795_()) {
                // While the holder stands still, the light placed here means the spot is no longer
                // air, so the timer is not refreshed: it expires 100 ticks later, the light is
                // cleared in the scan below, and the next tick places a new one with a fresh
                // timer.
                level.m_7731_(currentPos, Blocks.f_152480_.m_49966_(), 3);
                // 100 ticks at 20 per second give the 5 seconds, on the level's game time that every
                // player reads alike; put on a position already in the map restarts its count.
                lightTimers.put(Map.entry(level, currentPos), level.m_46467_() + 100); // 5秒后移除
            }
        }

        // 更新光源计时器
        lightTimers.entrySet().removeIf(entry -> {
            // The key pairs the level object with the position, so the same coordinates in two
            // levels are separate entries, and expiry is judged by that entry's own level game
            // time rather than by the ticking player's level.
            Level lightLevel = entry.getKey().getKey();
            BlockPos lightPos = entry.getKey().getValue();
            // This scan runs in the END tick of every server player, including players not holding
            // the sword, so lights keep expiring while anyone is online; with several players it
            // runs several times per tick, and entries removed by an earlier pass are not seen
            // again.
            if (lightLevel.m_46467_() >= entry.getValue()) {
                // Expired positions are reset in their own level, if the light still stands there,
                // and removed from the map by removeIf in the same pass, so each is reset once.
                if (lightLevel.m_8055_(lightPos).m_60713_(Blocks.f_152480_))
                    lightLevel.m_7731_(lightPos, Blocks.f_50016_.m_49966_(), 3);
                return true;
            }
            // Unexpired entries stay, so a light lasts until the first END tick on which its
            // level's game time reaches the stored value.
            return false;
        });
    }

    /**
     * Raises the strength count on every call, whatever container the player has open, and picks a
     * skill only when the player's open menu is a SmithingMenu whose slot 0 is not empty. Example:
     * a stack with StrengthLevel 2 leaves with StrengthLevel 3 and AdditionalDamage 3. If no
     * keyword matches, an earlier SkillType stays in the tag. The crafted-item handler below
     * applies the same increase and keyword mapping to a smithing result.
     */
    @Override
    public void m_7836_(ItemStack itemstack, Level level, Player player) {
        super.m_7836_(itemstack, level, player);
        CompoundTag nbt = itemstack.m_41784_();
        // 更新攻击伤害
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        // AdditionalDamage is overwritten with the new count rather than added to, so after this
        // runs the two values are equal.
        int newStrengthLevel = strengthLevel + 1;
        nbt.m_128405_("StrengthLevel", newStrengthLevel);
        nbt.m_128350_("AdditionalDamage", newStrengthLevel); // 每级增加1点攻击伤害
        // 检查玩家正在使用的容器，设置技能类型
        if (player.f_36096_ instanceof net.minecraft.world.inventory.SmithingMenu menu) {
            // 获取锻造模板槽位中的物品（假设是索引0）
            ItemStack template = menu.m_38853_(0).m_7993_();
            if (!template.m_41619_()) {
                // Both the item's toString text and its m_5524_ string are lowercased, so the
                // lowercase keywords match regardless of case, and a keyword found in either
                // string is enough.
                String templateId = template.m_41720_().toString().toLowerCase();
                // The chain is tested top to bottom and the first hit wins, so a name holding two
                // keywords gets the earlier skill; keeping this order the same as in
                // onSmithingTableCraft keeps both paths picking the same skill.
                String registryName = template.m_41720_().m_5524_().toLowerCase();
                // 检查模板物品的ID或注册名是否包含特定关键词
                if (templateId.contains("bw_skill_gem_thunder_shield")
                        || registryName.contains("bw_skill_gem_thunder_shield")) {
                    nbt.m_128359_("SkillType", "thundershield");
                } else if (templateId.contains("bwskill_gem_starlight_formation")
                        || registryName.contains("bwskill_gem_starlight_formation")) {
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
        // Writes the edited tag back onto the stack once all changes are made.
        itemstack.m_41751_(nbt);
    }

    /**
     * Casts the skill named in the stack's SkillType, checking the cooldown before the skill runs
     * and setting it only after the skill class has been called.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        CompoundTag nbt = itemstack.m_41783_();

        // A stack whose tag is missing or lacks SkillType skips the cooldown and every skill and
        // returns the m_19098_ holder.
        if (nbt != null && nbt.m_128441_("SkillType")) {
            String skillType = nbt.m_128461_("SkillType");

            // 检查冷却状态
            if (player.m_36335_().m_41519_(this)) {
                // While the cooldown set by an earlier cast still runs, the stack comes back with
                // the m_19100_ holder and no skill runs.
                return InteractionResultHolder.m_19100_(itemstack);
            }

            // 根据技能类型执行不同功能
            switch (skillType) {
                // Each case calls its skill class and then sets the cooldown keyed by this item
                // object rather than the stack; a SkillType matching no case runs nothing, sets no
                // cooldown and still reaches the m_19090_ return.
                case "dash":
                    Bwtuci.performDashSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40); // 2秒冷却(20 ticks = 1秒)
                    break;
                case "scatter":
                    Bwsanshe.performScatterSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 40); // 2秒冷却(20 ticks = 1秒)
                    break;
                case "thundershield":
                    // 雷霆护盾：持续10秒，15秒冷却
                    Bwleitinghudun.performThunderShield(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300); // 15秒冷却(20 ticks = 1秒)
                    break;
                case "starlight":
                    // 星光阵：持续10秒，15秒冷却
                    Bwxingguangzhen.performStarlightFormation(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300); // 15秒冷却(20 ticks = 1秒)
                    break;
                case "whirlwind":
                    Bwxuanfengzhan.performWhirlwindSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 60); // 3秒冷却(20 ticks = 1秒)
                    break;
                case "vortex":
                    Bwxuanwo.performVortexSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 200); // 10秒冷却(20 ticks = 1秒)
                    break;
                case "thunderbolt":
                    Bwyuleijue.performThunderSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 300); // 15秒冷却(20 ticks = 1秒)
                    break;
                case "bomb":
                    Bwbaozha.performBombSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 80); // 4秒冷却(20 ticks = 1秒)
                    break;
                case "shockwave":
                    Bwdiliezhan.performShockwaveSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 120); // 6秒冷却(20 ticks = 1秒)
                    break;
                case "shuriken":
                    Bwfeiren.performShurikenSkill(world, player, itemstack);
                    player.m_36335_().m_41524_(this, 10); // 0.5秒冷却(20 ticks = 1秒)
                    break;
            }
            return InteractionResultHolder.m_19090_(itemstack);
        }

        return InteractionResultHolder.m_19098_(itemstack);
    }
    /**
     * Builds a new multimap on each call, and every slot other than the main hand gets an empty
     * one. For the main hand, damage is 8 plus the tag's AdditionalDamage (0 when there is no
     * tag), so StrengthLevel 3 gives 8 + 3 = 11 with the ADDITION operation; attack speed gets a
     * fixed -2.4. Super is not called, so these two modifiers are all this override returns.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> multimap = com.google.common.collect.HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            float baseDamage = 8.0F; // 基础伤害 +8
            float additionalDamage = 0;
            CompoundTag nbt = stack.m_41783_();
            if (nbt != null) {
                additionalDamage = nbt.m_128457_("AdditionalDamage");
            }
            // The modifier ids come from the superclass fields f_41374_ and f_41375_, not from the
            // two UUID constants declared in this class.
            multimap.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                    baseDamage + additionalDamage, AttributeModifier.Operation.ADDITION));
            multimap.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        }
        return multimap;
    }
    /**
     * Appends three fixed lines after the superclass's, then the strength lines, then a skill
     * name, a value and a timing line for the stored SkillType. Each skill value is StrengthLevel
     * times a fixed factor passed through DAMAGE_FORMAT, except dash and thunderbolt, which print
     * the level as it is; with StrengthLevel 4, scatter shows 6, shockwave 10 and shuriken 2. The
     * § prefixes are Minecraft formatting codes that set each line's colour.
     */
    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237113_("§7散发着耀眼夺目的璀璨光芒"));
        list.add(Component.m_237113_("§9可使用锻造台进行强化"));
        list.add(Component.m_237113_("§e手持时提供周围照明效果"));
        CompoundTag nbt = itemstack.m_41783_();
        if (nbt != null) {
            int strengthLevel = nbt.m_128451_("StrengthLevel");
            float additionalDamage = nbt.m_128457_("AdditionalDamage");
            // Only the strength lines depend on this test; a tag with SkillType but StrengthLevel
            // 0 still shows the skill block below, with each value printed as 0.
            if (strengthLevel > 0) {
                list.add(Component.m_237113_("§6强化等级: +" + strengthLevel));
                list.add(Component.m_237113_("§c额外伤害: +" + DAMAGE_FORMAT.format(additionalDamage)));
            }
            // 显示技能信息
            if (nbt.m_128441_("SkillType")) {
                String skillType = nbt.m_128461_("SkillType");
                switch (skillType) {
                    case "dash":
                        list.add(Component.m_237113_("§b突刺技能已激活"));
                        list.add(Component.m_237113_("§e突刺伤害: " + strengthLevel));
                        // Timing lines are fixed text, so a cooldown changed in m_7203_ needs its
                        // matching line here edited as well.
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

    @Override
    public float m_43299_() {
        return super.m_43299_();
    }

    /**
     * Acts only when the crafted result is this sword and the crafting inventory is a
     * SmithingMenu. Unlike m_7836_, it changes nothing when slot 0 of the menu is empty; otherwise
     * it raises StrengthLevel by one, sets AdditionalDamage to the new count and picks SkillType
     * with the same keyword order, leaving the old SkillType when no keyword matches.
     */
    @SubscribeEvent
    public static void onSmithingTableCraft(net.minecraftforge.event.entity.player.PlayerEvent.ItemCraftedEvent event) {
        if (event.getCrafting().m_41720_() instanceof BwBrightSwordItem
                && event.getInventory() instanceof net.minecraft.world.inventory.SmithingMenu menu) {
            ItemStack template = menu.m_38853_(0).m_7993_();
            ItemStack result = event.getCrafting();
            if (!template.m_41619_()) {
                CompoundTag nbt = result.m_41784_();
                String templateId = template.m_41720_().toString().toLowerCase();
                String registryName = template.m_41720_().m_5524_().toLowerCase();
                // 更新强化等级
                int strengthLevel = nbt.m_128451_("StrengthLevel");
                int newStrengthLevel = strengthLevel + 1;
                nbt.m_128405_("StrengthLevel", newStrengthLevel);
                nbt.m_128350_("AdditionalDamage", newStrengthLevel);
                // 根据模板物品设置技能类型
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
                // The edits go to the result stack taken from the event, and the tag is written
                // back onto it once every change is made.
                result.m_41751_(nbt);
            }
        }
    }
}
