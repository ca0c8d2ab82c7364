// Stand-in for Minecraft's KeyboardInput (class_743): movement read from the option key bindings.
package net.minecraft;

public class class_743 extends class_744 {
    private final class_315 options;

    public class_743(class_315 options) {
        this.options = options;
    }

    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        // Unlike Minecraft, the pressed state of each direction key is not stored; only the axes,
        // jump and sneak are set.
        movementForward = axis(options.forwardKey.isPressed(), options.backKey.isPressed());
        field_3907 = axis(options.leftKey.isPressed(), options.rightKey.isPressed());
        field_3904 = options.jumpKey.isPressed();
        field_3903 = options.sneakKey.isPressed();
        if (slowDown) {
            movementForward *= slowDownFactor;
            field_3907 *= slowDownFactor;
        }
    }

    private static float axis(boolean positive, boolean negative) {
        return positive == negative ? 0.0f : positive ? 1.0f : -1.0f;
    }
}
