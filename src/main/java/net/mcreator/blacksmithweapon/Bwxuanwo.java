/*
 * Launches a projectile from the player's eyes that flies under gravity each server tick and, on
 * striking a block, turns into a lingering vortex that damages and pulls nearby entities. No
 * entity is spawned: VortexProjectile and VortexEffect are plain objects registered as listeners
 * on the Forge event bus. Each advances on the END phase of every server tick and unregisters
 * itself when done. The projectile hands its position, damage, caster and stack to the vortex and
 * leaves the bus in the same tick, and the vortex then runs for 200 ticks.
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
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
public class Bwxuanwo {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new Bwxuanwo();
    }

    // 旋涡技能的静态方法
    public static void performVortexSkill(Level world, Player player, ItemStack itemstack) {
        CompoundTag nbt = itemstack.m_41783_();
        int strengthLevel = nbt.m_128451_("StrengthLevel");
        // Level 5 gives 1.0 per pulse. With a pulse every 10 ticks over 200 ticks that is 20
        // pulses, or 20 damage in total to a target that stays inside.
        float damage = strengthLevel * 0.2f; // 每次伤害减少
        
        // 播放施法音效
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12437_, SoundSource.PLAYERS, 1.0F, 0.8F);
        
        // 计算抛射方向
        Vec3 lookVec = player.m_20154_();
        
        // 创建抛射物实例
        Vec3 startPos = player.m_146892_();
        // Damage is fixed here, but the item type used for kill hooks is read from the stack each
        // time a kill happens.
        VortexProjectile projectile = new VortexProjectile(world, startPos, lookVec, damage, player, itemstack);
        
        // 注册抛射物的tick事件
        MinecraftForge.EVENT_BUS.register(projectile);
    }

    /**
     * A simulated point projectile: position and velocity are advanced by hand, and the ray test
     * below stands in for collision.
     */
    private static class VortexProjectile {
        private final Level world;
        private Vec3 position;
        private final Vec3 direction;
        private Vec3 velocity;
        private final float damage;
        private final Player player;
        private final ItemStack itemstack;
        private int ticks = 0;
        private boolean hasLanded = false;
        /**
         * Subtracted from vertical velocity once per tick, before moving: a horizontal shot has vy
         * of -0.05 after one tick, -0.10 after two, and so on.
         */
        private static final double GRAVITY = 0.05; // 重力加速度
        
        public VortexProjectile(Level world, Vec3 position, Vec3 direction, float damage, Player player, ItemStack itemstack) {
            this.world = world;
            this.position = position;
            this.direction = direction.m_82541_();
            // Velocity starts as the given look vector scaled by 0.8, so a unit look vector means
            // 0.8 blocks per tick.
            this.velocity = direction.m_82542_(0.8, 0.8, 0.8); // 飞行速度
            this.damage = damage;
            this.player = player;
            this.itemstack = itemstack;
        }
        
        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // ServerTickEvent fires in both a START and an END phase; filtering to END makes each
            // tick count once.
            if (event.phase != TickEvent.Phase.END) return;
            
            // Counted on every END tick, flight included, and drives the 40-tick lifetime below.
            ticks++;
            
            if (!hasLanded) {
                // 应用重力
                velocity = velocity.m_82520_(0, -GRAVITY, 0);
                
                // 更新位置
                position = position.m_82549_(velocity);
                
                // 检查碰撞
                Vec3 endPos = position.m_82549_(velocity);
                // The ray runs from the new position to where the next step would land, so a block
                // is found one step before the projectile would pass it. Colliders count, fluids
                // are ignored, and the player is the context entity.
                BlockHitResult hitResult = world.m_45547_(new ClipContext(
                    position,
                    endPos,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player
                ));
                
                if (hitResult.m_6662_() != HitResult.Type.MISS) {
                    // 撞到地面，创建旋涡效果
                    hasLanded = true;
                    // Snaps to the hit point so the vortex is centred on the struck surface rather
                    // than on the last step.
                    position = hitResult.m_82450_();
                    
                    // 创建旋涡效果
                    VortexEffect vortex = new VortexEffect(world, position, damage, player, itemstack);
                    // The vortex is registered before this listener removes itself, and the return
                    // skips the flight particles and the lifetime check for this tick.
                    MinecraftForge.EVENT_BUS.register(vortex);
                    MinecraftForge.EVENT_BUS.unregister(this);
                    return;
                }
                
                // 飞行中的粒子效果
                if (world instanceof ServerLevel serverWorld) {
                    // Each of the two iterations sends a particle jittered by up to ±0.05 per
                    // axis, drifting at a tenth of the velocity, plus a trail particle at the
                    // exact position.
                    for (int i = 0; i < 2; i++) {
                        serverWorld.m_8767_(ParticleTypes.f_123804_,
                            position.f_82479_ + (Math.random() - 0.5) * 0.1,
                            position.f_82480_ + (Math.random() - 0.5) * 0.1,
                            position.f_82481_ + (Math.random() - 0.5) * 0.1,
                            1, velocity.f_82479_ * 0.1, velocity.f_82480_ * 0.1, velocity.f_82481_ * 0.1, 0);
                        
                        // 尾迹粒子
                        serverWorld.m_8767_(ParticleTypes.f_123795_,
                            position.f_82479_, position.f_82480_, position.f_82481_,
                            1, 0, 0.1, 0, 0);
                    }
                }
            }
            
            // 2秒后自动清理
            if (ticks > 40) {
                // After 41 ticks without a hit the projectile simply stops: no vortex is made, so
                // a shot into open air deals no damage.
                MinecraftForge.EVENT_BUS.unregister(this);
            }
        }
    }

    /**
     * A lingering area at a fixed centre. It pulses damage and pull every 10 ticks and draws
     * particles every tick until the tick count passes duration.
     */
    private static class VortexEffect {
        private final Level world;
        private final Vec3 center;
        private final float damage;
        private final Player player;
        private final ItemStack itemstack;
        private int ticks = 0;
        private final int duration = 200;
        /**
         * Rotation phase in radians, advanced by 0.2 on each tick the world is a ServerLevel; it
         * spins the arm and spiral particles.
         */
        private double angle = 0;
        
        private static final double VORTEX_RADIUS = 3.5; // 旋涡范围
        
        public VortexEffect(Level world, Vec3 center, float damage, Player player, ItemStack itemstack) {
            this.world = world;
            this.center = center;
            this.damage = damage;
            this.player = player;
            this.itemstack = itemstack;
            
            // 播放开始音效
            world.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                    SoundEvents.f_12540_, SoundSource.PLAYERS, 2.0F, 0.5F);
        }
        
        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            
            ticks++;
            
            // 结束效果
            if (ticks > duration) {
                // Ends on tick 201, after the pulse at tick 200. Two closing sounds play, the
                // listener unregisters, and the return skips that tick's pulse and particles.
                world.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                        SoundEvents.f_12540_, SoundSource.PLAYERS, 1.0F, 0.8F);
                world.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                        SoundEvents.f_11777_, SoundSource.PLAYERS, 1.0F, 1.0F);
                MinecraftForge.EVENT_BUS.unregister(this);
                return;
            }
            
            // 每0.5秒造成伤害
            if (ticks % 10 == 0) {
                // 创建范围检测
                AABB hitBox = new AABB(
                    center.f_82479_ - VORTEX_RADIUS,
                    center.f_82480_ - 1,
                    center.f_82481_ - VORTEX_RADIUS,
                    center.f_82479_ + VORTEX_RADIUS,
                    center.f_82480_ + 2,
                    center.f_82481_ + VORTEX_RADIUS
                );
                
                // The box is 7 by 3 by 7 around the centre (one below, two above), so corners
                // about 4.95 blocks out are still caught.
                List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
                for (LivingEntity target : entities) {
                    // The caster is never damaged or pulled, but any other entity in the box,
                    // players included, is.
                    if (target != player) {
                        // 造成伤害
                        boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
                        
                        // 检查击杀并触发特效
                        if (wasHurt && target.m_21223_() <= 0) {
                            // Kill hook as in the other skills: it runs only when this pulse
                            // landed and left health at zero or below, and only for the two sword
                            // classes.
                            if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                                itemstack.m_41720_()
                                    .m_7579_(itemstack, target, player);
                            } else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                                itemstack.m_41720_()
                                    .m_7579_(itemstack, target, player);
                            }
                        }
                        
                        // 应用吸力效果
                        Vec3 pullDirection = center.m_82546_(target.m_20182_()).m_82541_();
                        // Distance is taken from the target's position. pullStrength is 1 at the
                        // centre and floored at 0.5, so 0.7 blocks away gives 0.8, while 2.8 away
                        // would give 0.2 and is raised to 0.5; the floor applies beyond 1.75
                        // blocks.
                        double distance = target.m_20182_().m_82554_(center);
                        double pullStrength = Math.max(0.5, 1.0 - distance / VORTEX_RADIUS);
                        
                        // The pull sets the target's motion rather than adding to it, scaled 0.4
                        // horizontally and 0.25 vertically at full strength. The vertical part
                        // follows the direction to the centre, so a target above it is pushed
                        // down.
                        target.m_20256_(pullDirection.m_82542_(0.4 * pullStrength, 0.25 * pullStrength, 0.4 * pullStrength));
                    }
                }
            }
            
            // 创建视觉效果
            if (world instanceof ServerLevel serverWorld) {
                
                // 中心旋转效果
                angle += 0.2;
                
                // 创建螺旋形粒子效果
                for (int i = 0; i < 8; i++) {
                    // Eight arms 45 degrees apart, each sampled at seven radii from 0.5 to 3.5,
                    // give 56 particles per tick, each drifting toward the centre.
                    double circleAngle = angle + (i * Math.PI / 4);
                    for (double radius = 0.5; radius <= VORTEX_RADIUS; radius += 0.5) {
                        double x = center.f_82479_ + Math.cos(circleAngle) * radius;
                        double z = center.f_82481_ + Math.sin(circleAngle) * radius;
                        
                        // 底部旋涡粒子
                        Vec3 particlePos = new Vec3(x, center.f_82480_ + 0.1, z);
                        Vec3 toCenter = center.m_82546_(particlePos).m_82541_();
                        
                        // 主旋转粒子
                        serverWorld.m_8767_(ParticleTypes.f_123761_,
                            x, center.f_82480_ + 0.1, z,
                            1, toCenter.f_82479_ * 0.1, 0, toCenter.f_82481_ * 0.1, 0);
                        
                        // 外圈装饰粒子
                        if (radius >= VORTEX_RADIUS - 0.5 && Math.random() < 0.3) {
                            // Only the last two radii, 3.0 and 3.5, qualify, and each spawns with
                            // a 30% chance.
                            serverWorld.m_8767_(ParticleTypes.f_123769_,
                                x, center.f_82480_, z,
                                1, toCenter.f_82479_ * 0.2, 0.1, toCenter.f_82481_ * 0.2, 0);
                        }
                    }
                }
                
                // 上升旋转粒子
                for (int i = 0; i < 4; i++) {
                    // Four particles at radius 2.1, spinning at twice the arm rate with an inward
                    // drift. Their height climbs by 0.05 per tick and resets every 20 ticks.
                    double spiralAngle = angle * 2 + (i * Math.PI / 2);
                    double radius = VORTEX_RADIUS * 0.6;
                    double x = center.f_82479_ + Math.cos(spiralAngle) * radius;
                    double z = center.f_82481_ + Math.sin(spiralAngle) * radius;
                    double y = center.f_82480_ + (ticks % 20) / 20.0;
                    
                    serverWorld.m_8767_(ParticleTypes.f_123803_,
                        x, y, z, 1,
                        Math.cos(spiralAngle) * -0.1, 0.1, Math.sin(spiralAngle) * -0.1, 0);
                }
                
                // 地面裂纹效果
                if (ticks % 5 == 0) {
                    // Every 5 ticks, three particles within ±0.75 of the centre on X and Z.
                    for (int i = 0; i < 3; i++) {
                        double offsetX = (Math.random() - 0.5) * 1.5;
                        double offsetZ = (Math.random() - 0.5) * 1.5;
                        serverWorld.m_8767_(ParticleTypes.f_123774_,
                            center.f_82479_ + offsetX, center.f_82480_, center.f_82481_ + offsetZ,
                            1, 0, 0.2, 0, 0);
                    }
                }
            }
        }
    }
    
    @Mod.EventBusSubscriber
    private static class BwxuanwoForgeBusEvents {
        /**
         * Both handlers have empty bodies, so these events cause no work here.
         */
        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {}

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {}
    }
}
