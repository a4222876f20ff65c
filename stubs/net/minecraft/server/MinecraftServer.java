// Stand-in for Minecraft's dedicated server (stubs/): it holds the levels and plays the game's
// part of time. One tick(): ServerTickEvent START; for each player PlayerTickEvent START and END;
// effects and item cooldowns count down; every entity's tickCount and each level's game and day
// time +1; ServerTickEvent END.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
	private final List<ServerLevel> levels = new ArrayList<>();

	public ServerLevel createLevel(ResourceKey<Level> dimension) {
		ServerLevel level = new ServerLevel(dimension);
		levels.add(level);
		return level;
	}

	public void start() {
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
	}

	/**
	 * Unlike the real server, no entity moves, fights or runs AI here. A tick only posts the
	 * events and advances the counters named above.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (Player player : entities(Player.class)) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		for (LivingEntity living : entities(LivingEntity.class))
			living.tickEffects();
		for (Player player : entities(Player.class))
			player.m_36335_().tick();
		for (Entity entity : entities(Entity.class))
			entity.f_19797_++;
		for (ServerLevel level : levels)
			level.tickTime();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	private <T extends Entity> List<T> entities(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (ServerLevel level : levels)
			level.entities.stream().filter(type::isInstance).map(type::cast).forEach(found::add);
		return found;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}
}
