// Stand-in for Minecraft's Level (stubs/): the entities, a map of block states (air where unset),
// the game time, the day time and the dimension. It records the sounds played, so a run can show
// them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockGetter {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create("overworld");
	public static final ResourceKey<Level> f_46429_ = ResourceKey.create("the_nether");
	public final DamageSources damageSources = new DamageSources();
	public final List<Entity> entities = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final ResourceKey<Level> dimension;
	private long gameTime;
	private long dayTime;

	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	/**
	 * Only the sound is recorded in this stub; position, volume and pitch are dropped, where
	 * Minecraft plays it to the players near that position.
	 */
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.getBoundingBox().intersects(box)).toList();
	}

	public boolean m_7967_(Entity entity) {
		return entities.add(entity);
	}

	/** Walks the segment in small steps and stops in the first block that is not air. */
	public BlockHitResult m_45547_(ClipContext context) {
		// Sampling every 0.05 blocks treats any block that is not air as a full cube and can skip
		// a corner, unlike Minecraft, which traces block by block against each block's shape.
		Vec3 step = context.to.m_82546_(context.from);
		int steps = (int) Math.ceil(step.m_82554_(new Vec3(0, 0, 0)) / 0.05);
		for (int i = 0; i <= steps; i++) {
			Vec3 point = context.from.m_82549_(step.m_82490_(steps == 0 ? 0 : (double) i / steps));
			if (!m_8055_(BlockPos.containing(point)).m_60795_())
				return new BlockHitResult(point, HitResult.Type.BLOCK);
		}
		return new BlockHitResult(context.to, HitResult.Type.MISS);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		return true;
	}

	public long m_46467_() {
		return gameTime;
	}

	/** One tick of the host's clock: game time and day time +1. */
	public void tickTime() {
		gameTime++;
		dayTime++;
	}

	public long m_46468_() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	public boolean m_5776_() {
		return false;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}
}
