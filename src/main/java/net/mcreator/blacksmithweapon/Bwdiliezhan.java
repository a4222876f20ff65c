/*
 * Performs a delayed ground shockwave. Casting applies an effect to the player, plays a charge-up
 * sound and particles, then registers a per-cast DelayedShockwaveEffect on the Forge event bus.
 * That object counts server ticks, and after 20 it hurts and pushes every other living entity in a
 * strip ahead of the player. It then plays a sound, draws a particle trail and unregisters itself.
 * The look direction and StrengthLevel are fixed at cast time, but the player's position is read
 * again when the wave fires.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwdiliezhan {

   /**
    * Holds one pending shockwave. It keeps world, caster and stack until it fires, and it is the
    * only link between the cast and the later damage.
    */
   private static class DelayedShockwaveEffect {
      private final Level world;
      private final Player player;
      private final int strengthLevel;
      private final Vec3 lookVec;
      private final ItemStack itemstack;
      /**
       * Incremented once at the end of each server tick; reaching 20 fires the wave.
       */
      private int ticksElapsed = 0;

      public DelayedShockwaveEffect(Level world, Player player, int strengthLevel, Vec3 lookVec, ItemStack itemstack) {
         this.world = world;
         this.player = player;
         this.strengthLevel = strengthLevel;
         this.lookVec = lookVec;
         this.itemstack = itemstack;
      }

      @SubscribeEvent
      public void onTick(TickEvent.ServerTickEvent event) {
         // Counting only the END phase gives one increment per tick. Counting both phases would
         // halve the delay.
         if (event.phase != TickEvent.Phase.END) {
            return;
         }

         ticksElapsed++;
         
         if (ticksElapsed >= 20) {
            this.releaseShockwave();
            // Unregistering right after firing makes the wave happen once. ticksElapsed never
            // drops back below 20, so the wave would otherwise fire again on every later tick.
            MinecraftForge.EVENT_BUS.unregister(this);
         }
      }

      private void releaseShockwave() {
         // The start is the player's position at firing time, so moving during the 20-tick wait
         // moves the wave's origin.
         double startX = this.player.m_20185_();
         double startY = this.player.m_20186_();
         double startZ = this.player.m_20189_();
         // Only the horizontal parts of the unit look vector are used, so tilting the view
         // shortens the reach. A level gaze reaches 15 blocks, while a pitch whose horizontal
         // length is 0.5 reaches only 7.5.
         double endX = startX + this.lookVec.f_82479_ * 15.0;
         double endZ = startZ + this.lookVec.f_82481_ * 15.0;
         // min/max keep the box valid for negative directions. It is padded 1.5 on each horizontal
         // side and spans from 0.5 below to 2.5 above the start height. Example: start x 0 with
         // look (1, 0, 0) gives x from -1.5 to 16.5. The box is axis-aligned, so a diagonal strike
         // covers the whole rectangle between start and end.
         AABB hitBox = new AABB(
            Math.min(startX, endX) - 1.5,
            startY - 0.5,
            Math.min(startZ, endZ) - 1.5,
            Math.max(startX, endX) + 1.5,
            startY + 2.5,
            Math.max(startZ, endZ) + 1.5
         );
         List<LivingEntity> entities = this.world.m_45976_(LivingEntity.class, hitBox);
         for (LivingEntity target : entities) {
            if (target != this.player) {
               // 2.5 damage per StrengthLevel, so level 4 deals 10.0.
               boolean wasHurt = target.m_6469_(this.player.m_269291_().m_269075_(this.player), this.strengthLevel * 2.5F);
               if (wasHurt && target.m_21223_() <= 0.0F) {
                  if (this.itemstack.m_41720_() instanceof BwbloodswordItem) {
                     this.itemstack.m_41720_().m_7579_(this.itemstack, target, this.player);
                  } else if (this.itemstack.m_41720_() instanceof BwGuardswordItem) {
                     this.itemstack.m_41720_().m_7579_(this.itemstack, target, this.player);
                  }
               }
               // The push points away from the caster horizontally, with a small 0.1 lift added
               // before normalising; its vertical part is then scaled by 0.2. The push is applied
               // even when the hurt call was refused.
               Vec3 knockback = new Vec3(target.m_20185_() - this.player.m_20185_(), 0.1, target.m_20189_() - this.player.m_20189_()).m_82541_();
               target.m_20256_(knockback.m_82542_(1.0, 0.2, 1.0));
            }
         }
         this.world.m_6263_(
            null,
            this.player.m_20185_(), this.player.m_20186_(), this.player.m_20189_(),
            SoundEvents.f_12442_, SoundSource.PLAYERS,
            1.0F, 1.0F
         );
         if (this.world instanceof ServerLevel serverWorld) {
            Vec3 direction = this.lookVec.m_82541_();
            for (int i = 0; i < 15; i++) {
               // Fifteen steps of one unit each along the horizontal parts of the direction,
               // starting at the player's position.
               double x = this.player.m_20185_() + direction.f_82479_ * i;
               double z = this.player.m_20189_() + direction.f_82481_ * i;
               serverWorld.m_8767_(
                  ParticleTypes.f_123759_,
                  x, this.player.m_20186_() + 0.1, z,
                  1, 0.0, 0.0, 0.0, 0.05
               );
               // The two side particles sit 0.5 to either side, using the horizontal perpendicular
               // (z, -x) of the direction.
               serverWorld.m_8767_(
                  ParticleTypes.f_123797_,
                  x + direction.f_82481_ * 0.5, this.player.m_20186_() + 0.1, z - direction.f_82479_ * 0.5,
                  1, 0.0, 0.0, 0.0, 0.05
               );
               serverWorld.m_8767_(
                  ParticleTypes.f_123797_,
                  x - direction.f_82481_ * 0.5, this.player.m_20186_() + 0.1, z + direction.f_82479_ * 0.5,
                  1, 0.0, 0.0, 0.0, 0.05
               );
               // Only even steps get this extra particle, which is 8 of the 15.
               if (i % 2 == 0) {
                  serverWorld.m_8767_(
                     ParticleTypes.f_123813_,
                     x, this.player.m_20186_() + 0.2, z,
                     1, 0.0, 0.0, 0.0, 0.0
                  );
               }
            }
         }
      }
   }

   public static void performShockwaveSkill(Level world, Player player, ItemStack itemstack) {
      // The effect lasts 20 ticks, the same length as the delay before the wave fires.
      player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4));
      world.m_6263_(
         null,
         player.m_20185_(), player.m_20186_(), player.m_20189_(),
         SoundEvents.f_12442_, SoundSource.PLAYERS,
         1.0F, 0.5F
      );
      if (world instanceof ServerLevel serverWorld) {
         for (int i = 0; i < 10; i++) {
            serverWorld.m_8767_(
               ParticleTypes.f_123797_,
               player.m_20185_() + (Math.random() - 0.5) * 0.5,
               player.m_20186_() + Math.random() * 2.0,
               player.m_20189_() + (Math.random() - 0.5) * 0.5,
               1, 0.0, 0.1, 0.0, 0.0
            );
         }
      }
      CompoundTag nbt = itemstack.m_41783_();
      // The value is read once here and copied into the effect as an int, so later tag changes do
      // not alter this wave.
      int strengthLevel = nbt.m_128451_("StrengthLevel");
      Vec3 lookVec = player.m_20154_();
      DelayedShockwaveEffect effect = new DelayedShockwaveEffect(world, player, strengthLevel, lookVec, itemstack);
      // Registering this instance, not the class, is what lets its non-static onTick receive
      // server ticks.
      MinecraftForge.EVENT_BUS.register(effect);
   }
}
