// Stand-in for Minecraft's TooltipFlag (stubs/): whether advanced tooltips are on.
package net.minecraft.world.item;

public interface TooltipFlag {
}
