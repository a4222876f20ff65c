/*
 * Casts a targeted blast for the player. It takes the hit result within 20 blocks along the
 * player's aim and moves the blast onto the nearest other living entity near that point. It then
 * tries to hurt every other living entity in a small cube around the blast, with damage scaled by
 * the stack's StrengthLevel tag. Kills are passed back to the item only when it is a
 * BwbloodswordItem or a BwGuardswordItem. A sound always plays, and particles are spawned only
 * when the level is a ServerLevel.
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
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwbaozha {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new Bwbaozha();
	}

   /**
    * The stack is expected to carry a tag read as StrengthLevel. The player is left out of both
    * the snapping search and the damage pass, so the caster never hits themselves.
    */
   public static void performBombSkill(Level world, Player player, ItemStack itemstack) {
      HitResult hitResult = player.m_19907_(20.0, 0.0F, false);
      Vec3 targetPos = hitResult.m_82450_();
      double radius = 3.0;
      // Cube of half-width 3.0 around the aim point, 6 blocks a side. It is used only to choose
      // where the blast lands, not to deal damage.
      AABB searchBox = new AABB(
         targetPos.f_82479_ - radius, targetPos.f_82480_ - radius, targetPos.f_82481_ - radius,
         targetPos.f_82479_ + radius, targetPos.f_82480_ + radius, targetPos.f_82481_ + radius
      );
      List<LivingEntity> entities = world.m_45976_(LivingEntity.class, searchBox);
      // Ranks candidates by squared distance to the aim point, which gives the same order as true
      // distance without a square root.
      Optional<LivingEntity> nearestEntity = entities.stream()
         .filter(e -> e != player)
         .min((e1, e2) -> Double.compare(
            e1.m_20238_(targetPos),
            e2.m_20238_(targetPos)
         ));
		// If no other living entity is in the search cube, the blast stays at the aim point
		// itself.
		Vec3 explosionPos = targetPos;
      if (nearestEntity.isPresent()) {
         LivingEntity target = nearestEntity.get();
         explosionPos = target.m_20182_();
      }
      CompoundTag nbt = itemstack.m_41783_();
      int strengthLevel = nbt.m_128451_("StrengthLevel");
      // 1.5 damage per level. For example, StrengthLevel 4 gives 6.0 and level 0 gives 0.
      float bombDamage = strengthLevel * 1.5F;
		// The damage cube has half-width 1.5 (3 blocks a side) and is centred on the snapped
		// position. An entity inside the search cube but outside this one takes nothing.
		AABB explosionBox = new AABB(
			explosionPos.f_82479_ - 1.5, explosionPos.f_82480_ - 1.5, explosionPos.f_82481_ - 1.5,
			explosionPos.f_82479_ + 1.5, explosionPos.f_82480_ + 1.5, explosionPos.f_82481_ + 1.5
		);
		List<LivingEntity> targetsInRange = world.m_45976_(LivingEntity.class, explosionBox);
      for (LivingEntity target : targetsInRange) {
         if (target != player) {
            boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), bombDamage);
            // Only a hit that was accepted and left health at or below zero counts as a kill. Both
            // sword branches make the same m_7579_ call, and any other item type gets no kill
            // callback.
            if (wasHurt && target.m_21223_() <= 0.0F) {
               if (itemstack.m_41720_() instanceof BwbloodswordItem) {
                  itemstack.m_41720_().m_7579_(itemstack, target, player);
               } else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
                  itemstack.m_41720_().m_7579_(itemstack, target, player);
               }
            }
         }
      }
		// A null first argument makes the sound play for all nearby listeners, the caster
		// included.
		world.m_6263_(
			null,
			explosionPos.f_82479_, explosionPos.f_82480_, explosionPos.f_82481_,
			SoundEvents.f_11913_,
			SoundSource.PLAYERS,
			0.3F, 1.0F
		);
      if (world instanceof ServerLevel serverWorld) {
         serverWorld.m_8767_(
            ParticleTypes.f_123813_,
            explosionPos.f_82479_, explosionPos.f_82480_ + 0.5, explosionPos.f_82481_,
            1, 0.0, 0.0, 0.0, 0.0
         );
         // Each of the eight rounds draws offsets with x and z in [-1, 1) and y in [0, 1) above
         // the blast. One particle is placed at the full offset and a second at half of it, so the
         // second set clusters nearer the centre.
         for (int i = 0; i < 8; i++) {
            double offsetX = (Math.random() - 0.5) * 2.0;
            double offsetY = Math.random();
            double offsetZ = (Math.random() - 0.5) * 2.0;
            serverWorld.m_8767_(
               ParticleTypes.f_123759_,
               explosionPos.f_82479_ + offsetX, explosionPos.f_82480_ + offsetY, explosionPos.f_82481_ + offsetZ,
               1, 0.0, 0.1, 0.0, 0.05
            );
            serverWorld.m_8767_(
               ParticleTypes.f_123744_,
               explosionPos.f_82479_ + offsetX * 0.5, explosionPos.f_82480_ + offsetY * 0.5, explosionPos.f_82481_ + offsetZ * 0.5,
               1, 0.0, 0.0, 0.0, 0.05
            );
         }
      }
   }

	@Mod.EventBusSubscriber
	private static class BwbaozhaForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}
	}
}
