// Stand-in for Minecraft's UseAnim (stubs/): the animation of using an item.
package net.minecraft.world.item;

public enum UseAnim {
	NONE
}
