// Stand-in for Minecraft's DamageSource (stubs/): what dealt the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker) {
}
