// Stand-in for Minecraft's ResourceKey (stubs/): a named key, compared by identity (registry keys,
// dimension keys).
package net.minecraft.resources;

public class ResourceKey<T> {
	private final String name;

	private ResourceKey(String name) {
		this.name = name;
	}

	public static <T> ResourceKey<T> create(String name) {
		return new ResourceKey<>(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
