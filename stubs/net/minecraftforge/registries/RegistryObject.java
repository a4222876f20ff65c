// Stand-in for Forge's RegistryObject (stubs/): the id of a DeferredRegister entry, and its value
// once the registry event has created it; get() before that throws.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
	private final ResourceLocation id;
	Object value;

	RegistryObject(ResourceLocation id) {
		this.id = id;
	}

	@SuppressWarnings("unchecked")
	public T get() {
		if (value == null)
			throw new IllegalStateException(id + " is not registered yet");
		return (T) value;
	}

	public ResourceLocation getId() {
		return id;
	}
}
