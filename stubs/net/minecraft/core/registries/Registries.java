// Stand-in for Minecraft's Registries (stubs/): the key of the creative-tab registry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
	public static final ResourceKey<CreativeModeTab> f_279569_ = ResourceKey.create("creative_mode_tab");
}
