/*
 * Performs a one-shot area attack around a player. Damage scales with the held stack's
 * StrengthLevel tag, and every living entity in a box around the player, except the player, takes
 * one hit. Kills made with either of the two sword items invoke that item's m_7579_ hook.
 * Server-side particle rings and a sound then mark the swing. Everything happens within the single
 * call, and no state is kept between calls.
 */
package net.mcreator.blacksmithweapon;

import java.util.List;

import net.mcreator.blacksmithweapon.item.BwGuardswordItem;
import net.mcreator.blacksmithweapon.item.BwbloodswordItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwxuanfengzhan {

public static void performWhirlwindSkill(Level world, Player player, ItemStack itemstack) {
    // 获取强化等级并计算伤害
    CompoundTag nbt = itemstack.m_41783_();
    int strengthLevel = nbt.m_128451_("StrengthLevel");
    // StrengthLevel is multiplied as an int before widening, so level 3 gives 6.0 damage, and a
    // level of 0 or a missing key gives 0.
    float whirlwindDamage = strengthLevel * 2;

    // 以玩家为中心创建5格范围的攻击区域
    double radius = 5.0;
    // The box is square, not round: it spans 10 blocks on X and Z and runs from one block below
    // the player's feet to two above, so a target 5 blocks out on both axes (about 7.07 away) is
    // still hit.
    AABB hitBox = new AABB(
        player.m_20185_() - radius,
        player.m_20186_() - 1,
        player.m_20189_() - radius,
        player.m_20185_() + radius,
        player.m_20186_() + 2,
        player.m_20189_() + radius
    );

    // 攻击范围内的所有生物
    List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
    for (LivingEntity target : entities) {
        // Only the caster is skipped, by identity; other players in the box are hit too.
        if (target != player) {
            // 以玩家攻击作为伤害来源
            boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), whirlwindDamage);

            // 检查目标是否死亡并触发双剑特效
            if (wasHurt && target.m_21223_() <= 0) {
                // 血剑触发
                if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                    // The hook runs only if this hit landed and left the target at zero health or
                    // below. Both sword classes make the same call, and any other item triggers
                    // nothing.
                    itemstack.m_41720_()
                        .m_7579_(itemstack, target, player);
                }
                // 圣殿之剑触发
                else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                    itemstack.m_41720_()
                        .m_7579_(itemstack, target, player);
                }
            }
        }
    }

    // 创建旋风特效
    if (world instanceof ServerLevel serverWorld) {
        // 在玩家周围创建旋风效果
        double y = player.m_20186_();
        // Inner ring of 18 points, one every 20 degrees at radius 2, each getting two particles at
        // different heights; the second particle drifts outward along its angle.
        for (int i = 0; i < 360; i += 20) {
            double angle = Math.toRadians(i);
            double x = player.m_20185_() + Math.cos(angle) * 2;
            double z = player.m_20189_() + Math.sin(angle) * 2;
            
            // 创建旋转的粒子效果
            serverWorld.m_8767_(ParticleTypes.f_123766_,
                x, y + 1, z, 1, 0, 0, 0, 0);
            serverWorld.m_8767_(ParticleTypes.f_123796_,
                x, y + 0.5, z, 1, 
                Math.cos(angle) * 0.2, 0.1, Math.sin(angle) * 0.2, 0.1);
        }
        
        // 在地面创建圆形效果
        for (int i = 0; i < 360; i += 10) {
            double angle = Math.toRadians(i);
            // Ground ring of 36 points, one every 10 degrees at radius 3, just above the feet
            // height sampled before the loops.
            double x = player.m_20185_() + Math.cos(angle) * 3;
            double z = player.m_20189_() + Math.sin(angle) * 3;
            serverWorld.m_8767_(ParticleTypes.f_123796_,
                x, y + 0.2, z, 1,
                Math.cos(angle) * 0.1, 0.05, Math.sin(angle) * 0.1, 0.05);
        }
    }

    // 播放旋风音效
    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
        SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
}
}
