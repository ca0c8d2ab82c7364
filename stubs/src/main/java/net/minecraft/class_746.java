// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, moved by its input each tick.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_744 field_3913;
    private final class_310 client;
    private int jumpTapTicks;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
        this.field_3913 = new class_743(client.field_1690);
    }

    @Override
    public void method_6007() {
        boolean wasOnGround = method_24828();
        boolean wasJumping = field_3913.field_3904;
        field_3913.method_3129(method_18276(), 0.3f);
        setSneaking(field_3913.field_3903);
        class_1656 abilities = method_31549();
        // Sprinting starts on the ground (or in flight) with the sprint key held and enough forward input.
        boolean canStartSprinting = method_24828() || abilities.field_7479;
        if (!method_5624() && canStartSprinting && client.field_1690.sprintKey.isPressed() && field_3913.movementForward >= 0.8f) setSprinting(true);
        if (method_5624() && (field_3913.movementForward < 0.8f || field_5976)) setSprinting(false);
        // A double tap of jump toggles creative flight.
        if (jumpTapTicks > 0) jumpTapTicks--;
        if (abilities.field_7478 && field_3913.field_3904 && !wasJumping) {
            if (jumpTapTicks > 0) {
                abilities.field_7479 = !abilities.field_7479;
                jumpTapTicks = 0;
            } else {
                jumpTapTicks = 7;
            }
        }
        if (abilities.field_7479 && client.method_1560() == this) {
            int vertical = (field_3913.field_3903 ? -1 : 0) + (field_3913.field_3904 ? 1 : 0);
            if (vertical != 0) method_18799(method_18798().method_1031(0.0, vertical * abilities.method_7252() * 3.0f, 0.0));
        }
        sidewaysSpeed = field_3913.field_3907;
        forwardSpeed = field_3913.movementForward;
        jumping = field_3913.field_3904 && !abilities.field_7479;
        super.method_6007();
        // Landing cancels a pending double tap; landing while flying (not in spectator) ends the flight.
        if (!wasOnGround && method_24828()) jumpTapTicks = 0;
        if (method_24828() && abilities.field_7479 && !method_7325()) abilities.field_7479 = false;
    }
}
