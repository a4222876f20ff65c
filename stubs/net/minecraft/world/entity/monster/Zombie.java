// Stand-in for Minecraft's Zombie (stubs/): the one mob the stand-in host spawns; a plain living
// entity 1.95 blocks tall.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
	public Zombie(Level level) {
		super(level, 1.95f);
	}
}
