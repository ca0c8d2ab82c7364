// Stand-in for Minecraft's VertexFormats (class_290): the formats this mod draws with.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1575 = new class_293("position_texture_color");
    public static final class_293 ENTITY = new class_293("new_entity");
}
