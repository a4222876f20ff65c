// Stand-in for Minecraft's MobEffect (stubs/): a named status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
