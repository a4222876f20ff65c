/*
 * Places a stationary damage zone where the player is aiming. performStarlightFormation ray-traces
 * up to 20 blocks, takes the hit location as centre, sets damage to half the StrengthLevel, plays
 * a sound and registers a StarlightEffect on the Forge event bus. Every 10 ticks that listener
 * hurts each living entity other than the caster in a box around the centre and gives it a 30-tick
 * mob effect. Every tick it draws three particle rings turning at different speeds and directions,
 * plus timed bursts. After 100 ticks it plays a closing sound and unregisters itself. Unlike the
 * thunder shield, the centre never moves once chosen.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwxingguangzhen {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new Bwxingguangzhen();
    }
    
    public static void performStarlightFormation(Level world, Player player, ItemStack itemstack) {
        // The trace ignores fluids; a block hit gives the contact point, while a miss gives the
        // point 20 blocks along the look, so the zone can sit in mid-air.
        HitResult hitResult = player.m_19907_(20.0, 0.0F, false);
        Vec3 targetPos = hitResult.m_82450_();
        
        // 获取物品的NBT标签以获取力量等级
        CompoundTag nbt = itemstack.m_41783_();
        // A missing key reads as 0; a StrengthLevel of 4 gives 2.0 damage per pulse.
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        
        // 技能造成的伤害为力量等级的0.5倍
        float damage = strengthLevel * 0.5F;
        
        // 播放技能音效
        world.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                       SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.2F);
        
        // 创建并注册持续效果事件
        StarlightEffect effect = new StarlightEffect(world, targetPos, damage, player, itemstack);
        // Each cast registers its own listener, so several zones can run at once with separate
        // counters.
        MinecraftForge.EVENT_BUS.register(effect);
    }
    
    /**
     * Holds one zone's state between ticks; the centre, the damage and the caster, who is both the
     * attacker and the one entity excluded, are fixed at cast time.
     */
    private static class StarlightEffect {
        private final Level world;
        private final Vec3 center;
        private final float damage;
        private final Player player;
        private final ItemStack itemstack;
        private int ticks = 0;
        /**
         * Ticks past this count end the effect on the 101st tick.
         */
        private final int duration = 100; // 5秒 = 100 ticks
        /**
         * Rotation in radians shared by all three rings, advanced 0.1 per tick.
         */
        private double angle = 0.0;
        
        public StarlightEffect(Level world, Vec3 center, float damage, Player player, ItemStack itemstack) {
            this.world = world;
            this.center = center;
            this.damage = damage;
            this.player = player;
            this.itemstack = itemstack;
        }
        
        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // The tick event fires at both the start and the end of each server tick; keeping only
            // END counts each tick once.
            if (event.phase != TickEvent.Phase.END) return;
            
            // With the increment first, pulses land at ticks 10, 20 and so on through 100, ten in
            // all; at 2.0 damage each, an entity that stays inside is dealt up to 20.
            ticks++;
            
            // 持续时间结束
            if (ticks > duration) {
                // 播放结束音效
                world.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                               SoundEvents.f_11738_, SoundSource.PLAYERS, 0.5F, 1.2F);
                // 注销事件监听
                MinecraftForge.EVENT_BUS.unregister(this);
                return;
            }
            
            // 每0.5秒造成一次伤害（每10 ticks）
            if (ticks % 10 == 0) {
                // 定义伤害范围
                AABB hitBox = new AABB(center.f_82479_ - 4.0, center.f_82480_ - 0.5, center.f_82481_ - 4.0, 
                                      center.f_82479_ + 4.0, center.f_82480_ + 2.0, center.f_82481_ + 4.0);
                
                // 获取范围内的所有生物
                List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
                for (LivingEntity target : entities) {
                    // The mob effect is applied on every pulse whether or not the hurt call
                    // succeeded; lasting 30 ticks and renewed every 10, it stays on while a target
                    // remains in the box and runs out up to 30 ticks after it leaves.
                    if (target != player) {
                        // 造成伤害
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
                        
                        // 给生物添加星光障碍效果（减速）
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 1));
                    }
                }
            }
            
            // 添加粒子效果
            if (world instanceof ServerLevel serverWorld) {
                
                // 创建星光飞舞效果（多层旋转星光）
                angle += 0.1;
                
                // 外层星光环
                for (int i = 0; i < 8; i++) {
                    // Outer ring: 8 points 45 degrees apart at the box's half-width of 4, turning
                    // once about every 63 ticks.
                    double circleAngle = angle + (i * Math.PI / 4);
                    double radius = 4.0;
                    double x = center.f_82479_ + Math.cos(circleAngle) * radius;
                    double z = center.f_82481_ + Math.sin(circleAngle) * radius;
                    
                    serverWorld.m_8767_(ParticleTypes.f_123810_, 
                                             x, center.f_82480_ + 0.1, z, 
                                             1, 0.0, 0.05, 0.0, 0.0);
                }
                
                // 中层星光环
                for (int i = 0; i < 6; i++) {
                    // Negating the angle turns this ring of 6 points, 60 degrees apart, the
                    // opposite way.
                    double circleAngle = -angle + (i * Math.PI / 3);
                    double radius = 2.4;
                    double x = center.f_82479_ + Math.cos(circleAngle) * radius;
                    double z = center.f_82481_ + Math.sin(circleAngle) * radius;
                    
                    serverWorld.m_8767_(ParticleTypes.f_123810_, 
                                             x, center.f_82480_ + 0.2, z, 
                                             1, 0.0, 0.05, 0.0, 0.0);
                }
                
                // 内层星光环
                for (int i = 0; i < 4; i++) {
                    // Doubling the angle makes this ring of 4 points turn twice as fast, once
                    // about every 31 ticks.
                    double circleAngle = angle * 2 + (i * Math.PI / 2);
                    double radius = 1.2;
                    double x = center.f_82479_ + Math.cos(circleAngle) * radius;
                    double z = center.f_82481_ + Math.sin(circleAngle) * radius;
                    
                    serverWorld.m_8767_(ParticleTypes.f_123815_, 
                                             x, center.f_82480_ + 0.2, z, 
                                             1, 0.0, 0.05, 0.0, 0.0);
                }
                
                // 中心密集星光
                if (ticks % 10 == 0) {
                    // Fires on the same ticks as the damage pulses.
                    serverWorld.m_8767_(ParticleTypes.f_123810_, 
                                             center.f_82479_, center.f_82480_ + 0.5, center.f_82481_, 
                                             1, (Math.random() - 0.5) * 0.2, 0.2, (Math.random() - 0.5) * 0.2, 0.0);
                }
                
                // 边缘星光闪现
                if (ticks % 20 == 0) {
                    // Every 20 ticks, four points scattered up to 2 blocks from the centre on each
                    // axis, at the centre's height.
                    for (int i = 0; i < 4; i++) {
                        double offsetX = (Math.random() - 0.5) * 4;
                        double offsetZ = (Math.random() - 0.5) * 4;
                        serverWorld.m_8767_(ParticleTypes.f_123810_, 
                                                 center.f_82479_ + offsetX, center.f_82480_, center.f_82481_ + offsetZ, 
                                                 1, 0.0, 0.2, 0.0, 0.0);
                    }
                }
                
                // 随机方向的星光粒子
                if (ticks % 15 == 0) {
                    for (int i = 0; i < 3; i++) {
                        double particleAngle = Math.random() * Math.PI * 2;
                        // The radius is uniform between 0 and 4, so these points fall more densely
                        // near the centre; bursts come at ticks 15, 30, 45, 60, 75 and 90.
                        double radius = Math.random() * 4.0;
                        double x = center.f_82479_ + Math.cos(particleAngle) * radius;
                        double z = center.f_82481_ + Math.sin(particleAngle) * radius;
                        
                        serverWorld.m_8767_(ParticleTypes.f_123815_, 
                                                 x, center.f_82480_ + 0.3, z, 
                                                 1, 0.0, 0.1, 0.0, 0.0);
                    }
                }
            }
        }
    }

    @Mod.EventBusSubscriber
    private static class BwxingguangzhenForgeBusEvents {
        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }
    }
}
