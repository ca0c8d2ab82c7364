// Stand-in for Minecraft's EntityAttributes (class_5134): only what this mod uses.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6, 0.0, 10.0);
    public static final class_6880<class_1320> FOLLOW_RANGE = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> GRAVITY = register("generic.gravity", 0.08, -1.0, 1.0);
    public static final class_6880<class_1320> JUMP_STRENGTH = register("generic.jump_strength", 0.42, 0.0, 32.0);
    public static final class_6880<class_1320> SAFE_FALL_DISTANCE = register("generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
    public static final class_6880<class_1320> FALL_DAMAGE_MULTIPLIER = register("generic.fall_damage_multiplier", 1.0, 0.0, 100.0);
    public static final class_6880<class_1320> SCALE = register("generic.scale", 1.0, 0.0625, 16.0);
    public static final class_6880<class_1320> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5, 0.0, 64.0);
    public static final class_6880<class_1320> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0, 0.0, 64.0);

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        class_1320 attribute = class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", id),
            new class_1320("attribute.name." + id, fallback, min, max));
        return class_7923.field_41190.method_47983(attribute);
    }
}
