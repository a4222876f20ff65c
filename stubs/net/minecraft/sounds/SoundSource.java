// Stand-in for Minecraft's SoundSource (stubs/): the sound categories the mod plays in.
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS, WEATHER
}
