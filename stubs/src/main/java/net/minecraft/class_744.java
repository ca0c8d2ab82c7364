// Stand-in for Minecraft's Input (class_744): the movement the player asks for this tick.
package net.minecraft;

public class class_744 {
    public float field_3907;
    public float movementForward;
    public boolean field_3904;
    public boolean field_3903;

    public void method_3129(boolean slowDown, float slowDownFactor) {
    }
}
