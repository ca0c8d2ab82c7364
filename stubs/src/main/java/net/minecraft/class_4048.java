// Stand-in for Minecraft's EntityDimensions (class_4048): only what this mod uses.
package net.minecraft;

/**
 * Has no attachment points, which Minecraft's version carries.
 */
public record class_4048(float comp_2185, float comp_2186, float eyeHeight, boolean fixed) {
    public static class_4048 changing(float width, float height) { return new class_4048(width, height, height * 0.85F, false); }

    public class_4048 scaled(float ratio) {
        return fixed || ratio == 1.0F ? this : new class_4048(comp_2185 * ratio, comp_2186 * ratio, eyeHeight * ratio, false);
    }

    public class_4048 withEyeHeight(float eye) { return new class_4048(comp_2185, comp_2186, eye, fixed); }

    public class_238 method_30757(class_243 pos) {
        double w = comp_2185 / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + comp_2186, pos.field_1350 + w);
    }
}
