/*
 * Casts a ten-second thunder skill that roots the caster in place while striking everything in a
 * wide box around them once per second. performThunderSkill plays sounds, applies two 200-tick
 * effects, and records the caster in the static immobilizedPlayer slot that onLivingJump consults.
 * It then registers a ThunderEffect listener on the Forge event bus. On each server tick's END
 * phase that listener pins the caster to the cast position and pulses damage and particles every
 * 20 ticks; at 200 ticks it removes the effects, clears the slot and unregisters itself.
 */
package net.mcreator.blacksmithweapon;

import java.util.List;
import java.util.Random;

import net.mcreator.blacksmithweapon.item.BwGuardswordItem;
import net.mcreator.blacksmithweapon.item.BwbloodswordItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Bwyuleijue {
    /**
     * A single slot shared by all casts: a later cast replaces the earlier player, and whichever
     * effect finishes its full run first sets it back to null.
     */
    private static Player immobilizedPlayer = null;
    
    public static void performThunderSkill(Level world, Player player, ItemStack itemstack) {
        CompoundTag nbt = itemstack.m_41783_();
        // A stack with no tag falls back to level 1, giving 1 damage per strike; a tagged stack
        // without the key reads 0.
        int strengthLevel = nbt != null ? nbt.m_128451_("StrengthLevel") : 1;
        float damage = strengthLevel; // 雷劫法术的伤害
        
        // 播放强力雷电音效
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12090_, SoundSource.WEATHER, 3.0F, 1.0F);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12089_, SoundSource.WEATHER, 2.0F, 1.0F);
        
        // 让玩家脱力（无法移动和跳跃）
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 255, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 128, false, false));
        immobilizedPlayer = player; // 设置被束缚的玩家
        
        // 创建雷霆效果
        ThunderEffect effect = new ThunderEffect(world, player, damage, itemstack);
        // 注册到事件总线
        MinecraftForge.EVENT_BUS.register(effect);
    }
    
    // 跳跃事件处理器
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // Zeroes the motion a jump just gave the recorded caster; every other entity's jump is
        // left alone.
        if (event.getEntity() instanceof Player && event.getEntity() == immobilizedPlayer) {
            // 清除跳跃产生的运动
            event.getEntity().m_20334_(0, 0, 0);
        }
    }
    
    /**
     * Per-cast listener state. It counts END-phase ticks and remembers where the caster stood when
     * it was created, which is after the effects were applied.
     */
    private static class ThunderEffect {
        private final Level world;
        private final Player player;
        private final float damage;
        private final ItemStack itemstack;
        private int ticks = 0;
        private final int duration = 200; // 10秒 = 200 ticks
        private final Random random = new Random();
        
        /**
         * Half-width of the square strike box and radius of the edge arc ring.
         */
        private static final double EFFECT_RADIUS = 10.0;  // 范围半径10格
        private final Vec3 initialPos;  // 记录初始位置
        
        public ThunderEffect(Level world, Player player, float damage, ItemStack itemstack) {
            this.world = world;
            this.player = player;
            this.damage = damage;
            this.itemstack = itemstack;
            this.initialPos = player.m_20182_();
        }
        
        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // Ticks are counted only on END-phase ticks. A caster who died or left is never this
            // entity again, so the effect ends with them.
            if (event.phase != TickEvent.Phase.END) return;
            if (!player.m_6084_()) {
                MinecraftForge.EVENT_BUS.unregister(this);
                return;
            }
            
            ticks++;
            
            // 确保玩家的移动被锁定
            player.m_20334_(0, 0, 0);
            // The caster is pinned every tick: motion is cleared, they are put back at the cast
            // position and kept on the ground, so any knockback or fall during the effect is
            // reverted on the next tick.
            player.m_6034_(initialPos.f_82479_, initialPos.f_82480_, initialPos.f_82481_);
            player.m_6853_(true); // 保持玩家处于着地状态
            
            // 每1秒执行一次雷击
            if (ticks % 20 == 0) { // 20 ticks = 1秒
                // Strikes fall on ticks 20, 40, ... 200, ten in all. At level 4 that is 4 damage
                // per strike, and 40 for a target that stays in the box the whole time.
                Vec3 pos = player.m_20182_();
                
                // 创建范围检测
                AABB hitBox = new AABB(
                    pos.f_82479_ - EFFECT_RADIUS, 
                    pos.f_82480_ - 3, 
                    pos.f_82481_ - EFFECT_RADIUS,
                    pos.f_82479_ + EFFECT_RADIUS, 
                    pos.f_82480_ + 5, 
                    pos.f_82481_ + EFFECT_RADIUS
                );
                
                // The box spans 20 by 8 by 20 blocks, from three below the feet to five above, so
                // targets up to about 14.1 blocks away diagonally are struck.
                List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
                
                // 对范围内所有生物造成伤害
                for (LivingEntity target : entities) {
                    // The caster is skipped, by identity; other players are struck.
                    if (target != player) {
                        boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
                        
                        // 检查目标是否死亡并触发双剑特效
                        if (wasHurt && target.m_21223_() <= 0) {
                            // The kill hook runs only when this strike landed and took health to
                            // zero or below. Both sword classes make the same call.
                            if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                                itemstack.m_41720_()
                                    .m_7579_(itemstack, target, player);
                            } else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                                itemstack.m_41720_()
                                    .m_7579_(itemstack, target, player);
                            }
                        }
                        
                        // 目标身上也生成落雷声
                        world.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                SoundEvents.f_12089_, SoundSource.WEATHER, 1.0F, 1.2F);
                        
                        // 在目标身上生成电击效果
                        if (world instanceof ServerLevel serverWorld) {
                            serverWorld.m_8767_(ParticleTypes.f_175830_,
                                target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                                15, 0.5, 1.0, 0.5, 0.1);
                            serverWorld.m_8767_(ParticleTypes.f_123762_,
                                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                10, 0.2, 0.5, 0.2, 0.05);
                        }
                    }
                }
                
                // 在玩家处播放雷声并生成多个落雷
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12090_, SoundSource.WEATHER, 2.0F, 1.0F);
                
                if (world instanceof ServerLevel serverWorld) {
                    // 每次发动在不同位置生成落雷效果
                    for (int i = 0; i < 3; i++) {
                        // 随机位置
                        double offsetX = (random.nextDouble() - 0.5) * EFFECT_RADIUS * 2;
                        // Each offset spans -10 to +10, so the three bolts land anywhere in the
                        // square, always at the caster's height regardless of terrain.
                        double offsetZ = (random.nextDouble() - 0.5) * EFFECT_RADIUS * 2;
                        Vec3 strikePos = pos.m_82520_(offsetX, 0, offsetZ);
                        
                        // 落雷粒子效果
                        for (double y = 0; y < 5; y += 0.5) {
                            // Each bolt is a column of ten puffs from 0 to 4.5 above the caster's
                            // feet, with three particles per puff.
                            serverWorld.m_8767_(ParticleTypes.f_175830_,
                                strikePos.f_82479_, pos.f_82480_ + y, strikePos.f_82481_,
                                3, 0.1, 0, 0.1, 0);
                        }
                        serverWorld.m_8767_(ParticleTypes.f_123747_,
                            strikePos.f_82479_, pos.f_82480_, strikePos.f_82481_,
                            2, 0, 0, 0, 0);
                        serverWorld.m_8767_(ParticleTypes.f_123745_,
                            strikePos.f_82479_, pos.f_82480_, strikePos.f_82481_,
                            5, 0.2, 0.2, 0.2, 0.05);
                    }
                    
                    // 在范围边缘创建电弧效果
                    double angle = (ticks * 0.1) % (Math.PI * 2);
                    // The ring's start angle is ticks × 0.1 wrapped to a full turn, so it shifts 2
                    // radians per strike (2.0 at tick 20, 4.0 at tick 40). Eight points 45 degrees
                    // apart sit on the 10-block edge.
                    for (int i = 0; i < 8; i++) {
                        double circleAngle = angle + (i * Math.PI / 4);
                        double x = pos.f_82479_ + Math.cos(circleAngle) * EFFECT_RADIUS;
                        double z = pos.f_82481_ + Math.sin(circleAngle) * EFFECT_RADIUS;
                        
                        serverWorld.m_8767_(ParticleTypes.f_175830_,
                            x, pos.f_82480_ + 0.5, z,
                            5, 0.0, 0.5, 0.0, 0.1);
                    }
                }
            }
            
            // 效果结束时的处理
            if (ticks >= duration) {
                // 播放终结雷劫音效
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12090_, SoundSource.WEATHER, 3.0F, 0.8F);
                // This runs in the same tick as the tenth strike, which the block above has
                // already delivered.
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12089_, SoundSource.WEATHER, 2.0F, 0.8F);
                
                if (world instanceof ServerLevel serverWorld) {
                    // 最终爆炸效果
                    serverWorld.m_8767_(ParticleTypes.f_123813_,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        10, 2, 0.5, 2, 0.1);
                }
                
                // 移除玩家的束缚效果
                player.m_21195_(MobEffects.f_19597_);
                // Both effects are removed explicitly, and immobilizedPlayer is reset so
                // onLivingJump stops zeroing this player's jumps.
                player.m_21195_(MobEffects.f_19603_);
                immobilizedPlayer = null;
                
                // 清理事件监听器
                MinecraftForge.EVENT_BUS.unregister(this);
            }
        }
    }
}
