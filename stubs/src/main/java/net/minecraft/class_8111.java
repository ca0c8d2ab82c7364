// Stand-in for Minecraft's DamageTypes (class_8111): only what this mod uses.
package net.minecraft;

public class class_8111 {
    public static final class_5321<class_8110> field_42345 = key("fall");
    public static final class_5321<class_8110> GENERIC = key("generic");
    public static final class_5321<class_8110> MAGIC = key("magic");
    public static final class_5321<class_8110> FLY_INTO_WALL = key("fly_into_wall");
    public static final class_5321<class_8110> FALLING_STALACTITE = key("falling_stalactite");
    public static final class_5321<class_8110> STALAGMITE = key("stalagmite");
    public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");

    private static class_5321<class_8110> key(String id) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", id));
    }
}
