// Stand-in for Forge's Dist (stubs/): the physical side that @OnlyIn names here.
package net.minecraftforge.api.distmarker;

public enum Dist {
	/**
	 * Only CLIENT exists here; Forge also has DEDICATED_SERVER.
	 */
	CLIENT
}
