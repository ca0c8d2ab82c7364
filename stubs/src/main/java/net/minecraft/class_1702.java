// Stand-in for Minecraft's HungerManager (class_1702): food level, saturation and exhaustion.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;
    private int foodTickTimer;

    public void add(int food, float saturationModifier) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + food));
        saturationLevel = Math.max(0.0F, Math.min(foodLevel, saturationLevel + saturationModifier));
    }

    public void addExhaustion(float amount) { exhaustion = Math.min(exhaustion + amount, 40.0F); }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    /** Burns exhaustion into saturation then food, and heals slowly while well fed. */
    public void update(class_1657 player) {
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Unlike Minecraft, there is no quick healing from saturation, no starvation damage and no
        // difficulty or game-rule check.
        if (foodLevel >= 18 && player.method_6032() < player.getMaxHealth()) {
            if (++foodTickTimer >= 80) {
                player.heal(1.0F);
                addExhaustion(6.0F);
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }
}
