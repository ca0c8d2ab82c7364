// Stand-in for Minecraft's GameOptions (class_315): the client's options and movement keys.
package net.minecraft;

public class class_315 {
    private final class_7172<Double> mouseSensitivity = new class_7172<>("options.sensitivity", 0.5);
    public final class_7172<Integer> viewDistance = new class_7172<>("options.renderDistance", 12);
    public final class_304 forwardKey = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 leftKey = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 backKey = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 rightKey = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 jumpKey = new class_304("key.jump", 32, "key.categories.movement");
    public final class_304 sneakKey = new class_304("key.sneak", 340, "key.categories.movement");
    public final class_304 sprintKey = new class_304("key.sprint", 341, "key.categories.movement");
    /**
     * A plain boolean here, where vanilla GameOptions keeps the camera perspective as an enum with
     * three values behind a getter and setter.
     */
    public boolean thirdPerson;

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }
}
