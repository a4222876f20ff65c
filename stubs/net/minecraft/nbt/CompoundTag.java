// Stand-in for Minecraft's CompoundTag (stubs/): typed values by key; a missing key reads 0, 0f or
// "", and a number reads as either kind of number.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128350_(String key, float value) {
		values.put(key, value);
	}

	public int m_128451_(String key) {
		return values.get(key) instanceof Number number ? number.intValue() : 0;
	}

	public float m_128457_(String key) {
		return values.get(key) instanceof Number number ? number.floatValue() : 0f;
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String string ? string : "";
	}

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.values.putAll(values);
		return copy;
	}
}
