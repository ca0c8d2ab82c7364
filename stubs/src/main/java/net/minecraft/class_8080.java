// Stand-in for Minecraft's LimbAnimator (class_8080): only what this mod uses.
package net.minecraft;

public class class_8080 {
    public float prevSpeed, speed, pos;

    public void method_48568(float speed, float multiplier) {
        prevSpeed = this.speed;
        this.speed += (speed - this.speed) * multiplier;
        pos += this.speed;
    }
}
