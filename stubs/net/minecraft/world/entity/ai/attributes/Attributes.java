// Stand-in for Minecraft's Attributes (stubs/): attack damage and attack speed.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute f_22281_ = new Attribute("attack_damage");
	public static final Attribute f_22283_ = new Attribute("attack_speed");
}
