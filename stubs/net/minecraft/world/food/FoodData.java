// Stand-in for Minecraft's FoodData (stubs/): a food level from 0 to 20.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;

	/**
	 * Saturation is ignored in this stub; Minecraft adds it as well as food.
	 */
	public void m_38707_(int food, float saturation) {
		foodLevel = Math.min(20, foodLevel + food);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
