/*
 * Launches a homing projectile that exists only as state in a tick listener, with no entity.
 * Casting picks an aim point and target, computes a start point beside the player and registers a
 * ShurikenEffect on the Forge event bus. On each server tick the effect re-picks a target when
 * needed, steers toward it, moves 1.5 blocks and hurts the first other living entity its small box
 * touches. It stops after that hit or after 40 ticks. Damage scales with the stack's
 * StrengthLevel, and kills are reported to the item for the two sword types.
 */
package net.mcreator.blacksmithweapon;

import java.util.List;
import java.util.Optional;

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
public class Bwfeiren {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new Bwfeiren();
	}

   /**
    * Represents one flight. It carries position, heading and current target between ticks, so each
    * cast needs its own instance.
    */
   private static class ShurikenEffect {
      private final Level world;
      private final Vec3 startPos;
      /**
       * A unit vector that is replaced on every tick while a target exists.
       */
      private Vec3 direction;
      /**
       * A fixed point used to rank candidates, so targets are chosen by distance to this point,
       * not to the projectile.
       */
      private final Vec3 targetPos;
      private final float damage;
      private final Player player;
      private final ItemStack itemstack;
      private Vec3 currentPos;
      private int ticks = 0;
      /**
       * Set on the first hit. It is checked at the start of the next tick, which then unregisters
       * the effect.
       */
      private boolean hasHit = false;
      private LivingEntity currentTarget = null;
      private static final double TRACKING_RADIUS = 5.0;
      /**
       * Share of each new heading taken from the direction to the target. The remaining 0.7 keeps
       * the old heading.
       */
      private static final double TRACKING_STRENGTH = 0.3;

      public ShurikenEffect(Level world, Vec3 startPos, Vec3 direction, Vec3 targetPos, float damage, Player player, ItemStack itemstack) {
         this.world = world;
         this.startPos = startPos;
         this.direction = direction;
         this.targetPos = targetPos;
         this.damage = damage;
         this.player = player;
         this.itemstack = itemstack;
         this.currentPos = startPos;
      }

      @SubscribeEvent
      public void onTick(TickEvent.ServerTickEvent event) {
         // Runs only in the END phase and only in a ServerLevel, because particles are spawned
         // through serverWorld.
         if (event.phase != TickEvent.Phase.END || !(this.world instanceof ServerLevel serverWorld)) {
            return;
         }
         this.ticks++;
         // While flying, ticks runs from 1 to 40, allowing at most 40 moves of 1.5, or 60 blocks;
         // tick 41 unregisters.
         if (this.ticks > 40 || this.hasHit) {
            MinecraftForge.EVENT_BUS.unregister(this);
            return;
         }
			
         // 追踪逻辑：寻找新目标或继续追踪现有目标
         if (!this.hasHit && (this.currentTarget == null || !this.currentTarget.m_6084_())) {
            // The search cube has half-width 5 around the current position. Candidates must be
            // someone other than the player, pass m_6084_ and fail m_20147_, and they are ranked
            // by squared distance to targetPos.
            AABB searchBox = new AABB(
               this.currentPos.f_82479_ - TRACKING_RADIUS, this.currentPos.f_82480_ - TRACKING_RADIUS, this.currentPos.f_82481_ - TRACKING_RADIUS,
               this.currentPos.f_82479_ + TRACKING_RADIUS, this.currentPos.f_82480_ + TRACKING_RADIUS, this.currentPos.f_82481_ + TRACKING_RADIUS
            );
            List<LivingEntity> nearbyEntities = this.world.m_45976_(LivingEntity.class, searchBox);
            Optional<LivingEntity> newTarget = nearbyEntities.stream()
               .filter(e -> e != this.player && e.m_6084_() && !e.m_20147_())
               .min((e1, e2) -> {
                  double d1 = e1.m_20238_(this.targetPos);
                  double d2 = e2.m_20238_(this.targetPos);
                  return Double.compare(d1, d2);
               });
            
            // With no candidate the target is cleared, and the projectile keeps flying on its last
            // heading.
            this.currentTarget = newTarget.orElse(null);
         }

         // 如果有目标，调整方向朝向目标
         if (this.currentTarget != null) {
            // Aims at the target's mid-height. Example: heading (1, 0, 0) and toTarget (0, 0, 1)
            // blend to (0.7, 0, 0.3), which normalises to about (0.92, 0, 0.39), a turn of roughly
            // 23 degrees in one tick.
            Vec3 toTarget = this.currentTarget.m_20182_().m_82520_(0, this.currentTarget.m_20206_() * 0.5, 0).m_82546_(this.currentPos).m_82541_();
            this.direction = this.direction.m_82490_(1.0 - TRACKING_STRENGTH)
               .m_82549_(toTarget.m_82490_(TRACKING_STRENGTH))
               .m_82541_();
         }

         // 移动飞镖
         this.currentPos = this.currentPos.m_82549_(this.direction.m_82542_(1.5, 1.5, 1.5));

         // The hit test runs after the move, in a 1-block cube around the new position, so only
         // entities overlapping that cube at the end of the tick are hit.
         AABB hitBox = new AABB(
            this.currentPos.f_82479_ - 0.5, this.currentPos.f_82480_ - 0.5, this.currentPos.f_82481_ - 0.5,
            this.currentPos.f_82479_ + 0.5, this.currentPos.f_82480_ + 0.5, this.currentPos.f_82481_ + 0.5
         );

         List<LivingEntity> entities = this.world.m_45976_(LivingEntity.class, hitBox);
         for (LivingEntity target : entities) {
            // The first non-player entity in the list is hit, whether or not it is the tracked
            // target. hasHit together with break limit the flight to one hit.
            if (target != this.player && !this.hasHit) {
               boolean wasHurt = target.m_6469_(this.player.m_269291_().m_269075_(this.player), this.damage);
               if (wasHurt && target.m_21223_() <= 0.0F) {
                  if (this.itemstack.m_41720_() instanceof BwbloodswordItem) {
                     this.itemstack.m_41720_().m_7579_(this.itemstack, target, this.player);
                  } else if (this.itemstack.m_41720_() instanceof BwGuardswordItem) {
                     this.itemstack.m_41720_().m_7579_(this.itemstack, target, this.player);
                  }
               }
               // Set even when the hurt call was refused, so a refused hit still ends the flight.
               this.hasHit = true;
               this.world.m_6263_(
                  null,
                  target.m_20185_(), target.m_20186_(), target.m_20189_(),
                  SoundEvents.f_12313_, SoundSource.PLAYERS,
                  0.5F, 2.0F
               );
               // Ten particles at the target's mid-height, each with a random spread under 0.25 on
               // every axis.
               for (int i = 0; i < 10; i++) {
                  serverWorld.m_8767_(
                     ParticleTypes.f_123797_,
                     target.m_20185_(),
                     target.m_20186_() + target.m_20206_() * 0.5,
                     target.m_20189_(),
                     1, (Math.random() - 0.5) * 0.5, (Math.random() - 0.5) * 0.5, (Math.random() - 0.5) * 0.5, 0.1
                  );
               }
               break;
            }
         }

			serverWorld.m_8767_(
				ParticleTypes.f_123810_,
				this.currentPos.f_82479_, this.currentPos.f_82480_, this.currentPos.f_82481_,          // 位置在飞镖中心
				1,             // 单次发射
				0.0,           // 沿 X 轴的扩散
				0.0,           // 沿 Y 轴的扩散
				0.0,           // 沿 Z 轴的扩散
				0.0            // 粒子速度
			);
         // Four particles 90 degrees apart on a circle of radius 0.2, rotating 0.5 radians per
         // tick. At tick 2 they sit at angles 1.0, 2.57, 4.14 and 5.71 radians.
         double angle = this.ticks * 0.5;
         double radius = 0.2;
         for (int i = 0; i < 4; i++) {
            double rotationAngle = angle + (i * Math.PI / 2);
            double offsetX = Math.cos(rotationAngle) * radius;
            double offsetZ = Math.sin(rotationAngle) * radius;
            serverWorld.m_8767_(
               ParticleTypes.f_123810_,
               this.currentPos.f_82479_ + offsetX,
               this.currentPos.f_82480_,
               this.currentPos.f_82481_ + offsetZ,
               1,     // 单次发射
               0.0,   // 沿 X 轴扩散
               0.0,   // 沿 Y 轴扩散
               0.0,   // 沿 Z 轴扩散
               0.0    // 粒子速度
            );
         }
      }
   }

   /**
    * Aims like the blast skill: the nearest other living entity within a 3-block cube of the hit
    * result's location becomes the target.
    */
   public static void performShurikenSkill(Level world, Player player, ItemStack itemstack) {
      HitResult hitResult = player.m_19907_(20.0, 0.0F, false);
      Vec3 targetPos = hitResult.m_82450_();
      double radius = 3.0;
      AABB searchBox = new AABB(
         targetPos.f_82479_ - radius, targetPos.f_82480_ - radius, targetPos.f_82481_ - radius,
         targetPos.f_82479_ + radius, targetPos.f_82480_ + radius, targetPos.f_82481_ + radius
      );
      List<LivingEntity> entities = world.m_45976_(LivingEntity.class, searchBox);
      Optional<LivingEntity> nearestEntity = entities.stream()
         .filter(e -> e != player)
         .min((e1, e2) -> Double.compare(
            e1.m_20238_(targetPos),
            e2.m_20238_(targetPos)
         ));
		Vec3 direction;
      Vec3 finalTargetPos;
      // With a target, the heading runs from m_146892_ to the target's mid-height. Without one,
      // the heading is the look vector and the ranking point is 20 blocks ahead of m_146892_.
      if (nearestEntity.isPresent()) {
         LivingEntity target = nearestEntity.get();
         Vec3 targetVec = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
         direction = targetVec.m_82546_(player.m_146892_()).m_82541_();
         finalTargetPos = targetVec;
      } else {
         direction = player.m_20154_();
         finalTargetPos = player.m_146892_().m_82549_(direction.m_82542_(20.0, 20.0, 20.0));
      }
      CompoundTag nbt = itemstack.m_41783_();
      int strengthLevel = nbt.m_128451_("StrengthLevel");
      // 0.5 damage per StrengthLevel, so level 4 deals 2.0.
      float shurikenDamage = strengthLevel * 0.5F;
      // The cross product with world up gives the horizontal right-hand side of the heading.
      Vec3 rightVec = direction.m_82537_(new Vec3(0, 1, 0)).m_82541_();
      // The sign is chosen 50/50 and the magnitude falls in [1.0, 1.5). Example: draws of 0.3 then
      // 0.6 give -1 × 1.3 = -1.3, which puts the start 1.3 to the left.
      double sideOffset = (Math.random() < 0.5 ? -1 : 1) * (1.0 + Math.random() * 0.5);
      // The start sits 0.2 below m_146892_ and is shifted sideways, so the projectile appears
      // beside the caster and then curves toward its heading.
      Vec3 startPos = player.m_146892_()
         .m_82492_(0, 0.2, 0)
         .m_82549_(rightVec.m_82542_(sideOffset, sideOffset, sideOffset));
		world.m_6263_(
			null,
			player.m_20185_(), player.m_20186_(), player.m_20189_(),
			SoundEvents.f_12520_,
			SoundSource.PLAYERS,
			0.4F, 2.0F
		);
      ShurikenEffect effect = new ShurikenEffect(world, startPos, direction, finalTargetPos, shurikenDamage, player, itemstack);
      // Registering the instance hands it server ticks until it unregisters itself after a hit or
      // after 40 ticks.
      MinecraftForge.EVENT_BUS.register(effect);
   }

	@Mod.EventBusSubscriber
	private static class BwfeirenForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}
	}
}
