// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): only what this mod uses.
package net.minecraft;

public class class_2943 {
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    public static final class_2941<Float> FLOAT = new class_2941<>() {};
}
