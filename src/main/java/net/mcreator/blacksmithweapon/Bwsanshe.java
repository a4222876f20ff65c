/*
 * Fires a three-way spread for a player and damages what lies in front of them.
 * performScatterSkill derives left, centre and right directions from the look vector and plays a
 * sound. It then spawns one arrow per direction through shootArrow and calls
 * applyDamageInDirection once per direction with StrengthLevel × 1.5 damage. That damage comes
 * from box checks at the moment of the cast rather than from where the arrows land, and the
 * arrows' base damage is set to 0.
 */
package net.mcreator.blacksmithweapon;

import java.util.List;

import net.mcreator.blacksmithweapon.item.BwGuardswordItem;
import net.mcreator.blacksmithweapon.item.BwbloodswordItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwsanshe {
    
    /**
     * The perpendicular (-z, 0, x) points to the player's right: looking along +x gives +z. Adding
     * 0.3 of it either way and renormalising turns each side direction about 16.7 degrees off a
     * level look. Looking straight up or down leaves no horizontal part, so the offsets vanish and
     * the three directions coincide.
     */
    public static void performScatterSkill(Level world, Player player, ItemStack itemstack) {
        // 获取玩家的视线方向向量
        Vec3 lookVec = player.m_20154_();
        
        // 计算散射方向向量
        // 中间箭：直接朝向玩家的视线方向
        // 左侧箭：在视线方向左侧
        // 右侧箭：在视线方向右侧
        
        // 计算横向偏移向量（垂直于视线方向的水平向量）
        Vec3 rightVec = new Vec3(-lookVec.f_82481_, 0, lookVec.f_82479_).m_82541_();
        
        // 计算三个方向的向量
        // 左侧箭向量：视线方向 + 左侧偏移
        Vec3 leftDir = lookVec.m_82549_(rightVec.m_82542_(-0.3, 0, -0.3)).m_82541_();
        // 中间箭向量：直接朝向视线方向
        Vec3 centerDir = lookVec;
        // 右侧箭向量：视线方向 + 右侧偏移
        Vec3 rightDir = lookVec.m_82549_(rightVec.m_82542_(0.3, 0, 0.3)).m_82541_();
        
        // 播放发射箭的音效
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                       SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // 在三个方向上发射箭
        shootArrow(world, player, leftDir);
        shootArrow(world, player, centerDir);
        shootArrow(world, player, rightDir);
        
        // 获取物品的NBT标签以获取力量等级
        CompoundTag nbt = itemstack.m_41783_();
        // A missing key reads as 0; a StrengthLevel of 4 gives 6.0 damage per direction.
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        
        // 散射技能造成的伤害为力量等级的1.5倍
        float scatterDamage = strengthLevel * 1.5F;
        
        // 分别在三个方向造成伤害
        applyDamageInDirection(world, player, player.m_20185_(), player.m_20186_(), player.m_20189_(), leftDir, scatterDamage, itemstack);
        // Each call builds its own box, and the three boxes overlap near the player, so a close
        // target can be passed to the hurt call up to three times in one cast.
        applyDamageInDirection(world, player, player.m_20185_(), player.m_20186_(), player.m_20189_(), centerDir, scatterDamage, itemstack);
        applyDamageInDirection(world, player, player.m_20185_(), player.m_20186_(), player.m_20189_(), rightDir, scatterDamage, itemstack);
    }
    
    /**
     * Spawns one arrow 1.5 blocks above the player's feet, aimed along the given direction tilted
     * up by 0.2, launched at speed 1.0 with no spread.
     */
    private static void shootArrow(Level world, Player player, Vec3 direction) {
        // 创建箭实体
        Arrow arrow = new Arrow(world, player);
        
        // 设置箭的初始位置（玩家头部位置）
        arrow.m_6034_(player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_());
        
        // 设置箭的初始速度
        arrow.m_6686_(direction.f_82479_, direction.f_82480_ + 0.2, direction.f_82481_, 1.0f, 0.0f);
        
        // 设置箭的属性
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // 玩家无法捡起
        arrow.m_36781_(0.0); // 设置基础伤害为0，因为我们使用自定义伤害逻辑
        
        // 将箭添加到世界
        world.m_7967_(arrow);
        
        arrow.m_146917_(20);
    }
    
    /**
     * Hurts every living entity except the caster inside an axis-aligned box running from the
     * given point to 7 blocks along the direction.
     */
    private static void applyDamageInDirection(Level world, Player player, double x, double y, double z, 
                                              Vec3 direction, float damage, ItemStack itemstack) {
        // 定义伤害区域 - 沿着指定方向延伸7格的矩形区域
        double endX = x + direction.f_82479_ * 7;
        // Only x and z are used, and the direction is a unit vector, so pitch shortens the reach:
        // a level look reaches 7 blocks, a look 45 degrees down about 4.95.
        double endZ = z + direction.f_82481_ * 7;
        // Example: a player at (0, 64, 0) looking along +x gives x from -0.5 to 7.5, z from -0.5
        // to 0.5 and y from 63.5 to 66.5; a diagonal look instead covers a square about 5.45
        // blocks on a side.
        AABB hitBox = new AABB(Math.min(x, endX) - 0.5, y - 0.5, Math.min(z, endZ) - 0.5, 
                              Math.max(x, endX) + 0.5, y + 2.5, Math.max(z, endZ) + 0.5);
        
        // 获取区域内的所有生物实体
        List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
        
        // 对所有实体造成伤害
        for (LivingEntity target : entities) {
            if (target != player) { // 不伤害自己
                // 造成伤害到目标实体
                boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
                
                // 检查目标是否死亡
                if (wasHurt && target.m_21223_() <= 0.0F) {
                    // Only the two sword item classes run the item's hit hook on a kill.
                    if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                        itemstack.m_41720_().m_7579_(itemstack, target, player);
                    } else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                        itemstack.m_41720_().m_7579_(itemstack, target, player);
                    }
                }
            }
        }
    }
}
