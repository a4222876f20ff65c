/*
 * Gives a player a forward dash and hits everything along its path. performDashSkill sets the
 * player's velocity from the horizontal look direction with a small upward push and plays a sound.
 * It then hurts each other living entity in a box stretching 7 blocks along the look direction,
 * for damage equal to StrengthLevel. The box is taken from the position at the moment of the call,
 * before the new velocity has moved the player.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Bwtuci {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new Bwtuci();
	}

	// 突刺技能的具体实现
	public static void performDashSkill(Level world, Player player, ItemStack itemstack) {
		// 获取玩家视线方向
		Vec3 lookVector = player.m_20154_();
		
		// 设置快速突进的速度（向前冲刺）
		double dashSpeed = 3.0;
		// Only x and z of the unit look vector are scaled, so pitch slows the dash: a level look
		// gives horizontal speed 3.0, a 60 degree downward look 1.5; vertical speed is always 0.2.
		player.m_20334_(lookVector.f_82479_ * dashSpeed, 0.2, lookVector.f_82481_ * dashSpeed);
		
		// 播放突进音效
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
				SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
		
		// 获取物品的NBT标签以获取力量等级
		CompoundTag nbt = itemstack.m_41783_();
		// A missing key reads as 0, so the dash then deals no damage.
		int strengthLevel = nbt.m_128451_("StrengthLevel");
		
		// 突刺技能造成的伤害等于力量等级
		float dashDamage = strengthLevel;
		
		// 伤害直线形范围（沿着突进方向7格）
		double startX = player.m_20185_();
		double startY = player.m_20186_();
		double startZ = player.m_20189_();
		
		// 计算直线路径上的伤害区域
		// 定义伤害区域 - 沿着指定方向延伸7格的矩形区域
		double endX = startX + lookVector.f_82479_ * 7;
		double endZ = startZ + lookVector.f_82481_ * 7;
		// Example: starting at (0, 64, 0) and looking along +x, the box spans x -0.5 to 7.5, z
		// -0.5 to 0.5 and y 63.5 to 66.5; a diagonal look covers a whole square rather than a
		// strip.
		AABB hitBox = new AABB(Math.min(startX, endX) - 0.5, startY - 0.5, Math.min(startZ, endZ) - 0.5, 
				Math.max(startX, endX) + 0.5, startY + 2.5, Math.max(startZ, endZ) + 0.5);
		
		// 获取区域内的所有生物实体
		List<LivingEntity> entities = world.m_45976_(LivingEntity.class, hitBox);
		
		// 对所有实体造成伤害
		for (LivingEntity target : entities) {
			if (target != player) { // 不伤害自己
				// 造成伤害到目标实体
				boolean wasHurt = target.m_6469_(player.m_269291_().m_269075_(player), dashDamage);
				
				// 检查目标是否死亡
				if (wasHurt && target.m_21223_() <= 0.0F) {
					// Only the two sword item classes run the item's hit hook on a kill.
					if (itemstack.m_41720_() instanceof BwbloodswordItem) {
						itemstack.m_41720_().m_7579_(itemstack, target, player);
					} else if (itemstack.m_41720_() instanceof BwGuardswordItem) {
						itemstack.m_41720_().m_7579_(itemstack, target, player);
					}
				}
				
				// 播放击中音效
				world.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
						SoundEvents.f_12314_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		}
	}

	@Mod.EventBusSubscriber
	private static class BwtuciForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}
	}
}
