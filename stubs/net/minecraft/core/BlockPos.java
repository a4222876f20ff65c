// Stand-in for Minecraft's BlockPos (stubs/): the whole-number position of a block.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
