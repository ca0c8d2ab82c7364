// Stand-in for Minecraft's DamageSources (class_8109): only what this mod uses.
package net.minecraft;

/**
 * Unlike Minecraft's, this takes no registry manager: sources are built straight from damage-type
 * keys.
 */
public class class_8109 {
    private final class_1282 fall = new class_1282(class_8111.field_42345);
    private final class_1282 generic = new class_1282(class_8111.GENERIC);
    private final class_1282 magic = new class_1282(class_8111.MAGIC);
    private final class_1282 flyIntoWall = new class_1282(class_8111.FLY_INTO_WALL);
    private final class_1282 stalagmite = new class_1282(class_8111.STALAGMITE);

    public class_1282 fall() { return fall; }

    public class_1282 generic() { return generic; }

    public class_1282 magic() { return magic; }

    public class_1282 method_48828() { return flyIntoWall; }

    public class_1282 method_48837() { return stalagmite; }

    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker); }

    public class_1282 method_48814(class_1297 attacker) { return new class_1282(class_8111.FALLING_STALACTITE, attacker, attacker); }
}
