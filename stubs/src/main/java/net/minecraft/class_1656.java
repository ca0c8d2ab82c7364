// Stand-in for Minecraft's PlayerAbilities (class_1656): only what this mod uses.
package net.minecraft;

public class class_1656 {
    public boolean invulnerable, field_7479, field_7478, field_7477;
    private float flySpeed = 0.05F;

    public float method_7252() { return flySpeed; }
}
