/*
 * Runs a five-second damage aura around a player. performThunderShield turns the stack's
 * StrengthLevel into per-pulse damage, plays a start sound and registers a new ThunderShieldEffect
 * on the Forge event bus; from then on the server tick drives it. The listener counts ticks and
 * hurts every other living entity in a box around the player's current position every 20 ticks. It
 * also draws a rotating particle ring each tick and unregisters itself once its count passes 100.
 * Each cast registers its own listener with its own counter, so repeated casts overlap.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwleitinghudun {
    
    public static void performThunderShield(Level world, Player player, ItemStack itemstack) {
        CompoundTag nbt = itemstack.m_41783_();
        // getInt reads a missing key as 0, which gives zero damage; a StrengthLevel of 6 gives 3.0
        // per pulse.
        float damage = nbt.m_128451_("StrengthLevel") * 0.5F;
        
        // The null player argument sends the sound to every nearby listener, the caster included.
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                       SoundEvents.f_12090_, SoundSource.PLAYERS, 0.5F, 1.5F);
        
        // 注册持续效果事件
        MinecraftForge.EVENT_BUS.register(new ThunderShieldEffect(world, player, damage, itemstack));
    }
    
    /**
     * Holds one cast's state between ticks: the damage is fixed at cast time, while the player's
     * position is reread on each tick, so the aura follows them.
     */
    private static class ThunderShieldEffect {
        private final Level world;
        private final Player player;
        private final float damage;
        private final ItemStack itemstack;
        private int ticks = 0;
        /**
         * Rotation of the particle ring in radians, advanced by 0.2 each tick.
         */
        private double angle = 0.0;
        
        public ThunderShieldEffect(Level world, Player player, float damage, ItemStack itemstack) {
            this.world = world;
            this.player = player;
            this.damage = damage;
            this.itemstack = itemstack;
        }
        
        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // The tick event fires at both the start and the end of every server tick; keeping
            // only END makes ticks advance once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            
            // Counting before the checks means pulses land at ticks 20, 40, 60, 80 and 100, five
            // in all, and the effect ends on the 101st tick.
            ticks++;
            
            // 100游戏刻（5秒）后结束效果
            if (ticks > 100) {
                // 播放结束音效
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                               SoundEvents.f_12089_, SoundSource.PLAYERS, 0.3F, 1.0F);
                // 注销事件监听
                MinecraftForge.EVENT_BUS.unregister(this);
                return;
            }
            
            // 每秒（20游戏刻）造成一次伤害
            if (ticks % 20 == 0) {
                Vec3 pos = player.m_20182_();
                // The box is square, 9 blocks across in x and z and 3 tall from 1 below the feet,
                // so its corners reach about 6.4 blocks diagonally while the ring is drawn at 4.5.
                AABB hitBox = new AABB(pos.f_82479_ - SHIELD_RADIUS, pos.f_82480_ - 1.0, pos.f_82481_ - SHIELD_RADIUS, 
                                      pos.f_82479_ + SHIELD_RADIUS, pos.f_82480_ + 2.0, pos.f_82481_ + SHIELD_RADIUS);
                
                List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
                for (LivingEntity target : entities) {
                    // The caster is the only entity skipped.
                    if (target != player) {
                        // 造成伤害
                        boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
                        
                        // 检查目标是否死亡
                        if (wasHurt && target.m_21223_() <= 0.0F) {
                            // Only stacks holding one of the two sword item classes run the item's
                            // hit hook on a kill; any other item skips it.
                            if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                                itemstack.m_41720_().m_7579_(itemstack, target, player);
                            } else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                                itemstack.m_41720_().m_7579_(itemstack, target, player);
                            }
                        }
                        
                        // 为每次伤害添加微小的雷电音效
                        world.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                      SoundEvents.f_12089_, SoundSource.PLAYERS, 0.2F, 2.0F);
                    }
                }
            }
            
            // 添加粒子效果
            if (world instanceof ServerLevel serverWorld) {
                Vec3 pos = player.m_20182_();
                
                // 环绕的电弧效果
                angle += 0.2;
                // Eight points 45 degrees apart; with angle growing 0.2 per tick, the ring turns
                // fully about every 31 ticks.
                for (int i = 0; i < 8; i++) {
                    double circleAngle = angle + (i * Math.PI / 4);
                    double x = pos.f_82479_ + Math.cos(circleAngle) * SHIELD_RADIUS;
                    double z = pos.f_82481_ + Math.sin(circleAngle) * SHIELD_RADIUS;
                    
                    serverWorld.m_8767_(ParticleTypes.f_175830_, 
                                             x, pos.f_82480_ + 1.0, z, 
                                             1, 0.0, 0.1, 0.0, 0.0);
                }
                
                // 每5 tick在随机位置生成一次粒子
                if (ticks % 5 == 0) {
                    // Each offset lies within ±2.25 blocks, half the shield radius.
                    double offsetX = (Math.random() - 0.5) * SHIELD_RADIUS;
                    double offsetZ = (Math.random() - 0.5) * SHIELD_RADIUS;
                    serverWorld.m_8767_(ParticleTypes.f_123745_, 
                                            pos.f_82479_ + offsetX, pos.f_82480_ + 1.0, pos.f_82481_ + offsetZ, 
                                            3, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }
        
        /**
         * Shared by the hit box and the particle ring, so both stay the same size.
         */
        private static final double SHIELD_RADIUS = 4.5;
    }
}
