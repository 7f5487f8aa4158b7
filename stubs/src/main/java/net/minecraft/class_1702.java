package net.minecraft;

// Stand-in for Minecraft's HungerManager (class_1702), written for this project.
public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0F;

    /** add: food and saturation, as eating does */
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public float getSaturationLevel() { return saturation; }
}
