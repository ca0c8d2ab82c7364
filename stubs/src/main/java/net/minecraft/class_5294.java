// Stand-in for Minecraft's DimensionEffects (class_5294): a dimension's sky, cloud height and fog, by effects id.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

public abstract class class_5294 {
    public static final Object2ObjectMap<class_2960, class_5294> field_24609 = new Object2ObjectArrayMap<>();
    private final float cloudsHeight;
    private final boolean alternateSkyColor;
    private final class_5401 skyType;
    private final boolean brightenLighting;
    private final boolean darkened;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5401 skyType, boolean brightenLighting, boolean darkened) {
        this.cloudsHeight = cloudsHeight;
        this.alternateSkyColor = alternateSkyColor;
        this.skyType = skyType;
        this.brightenLighting = brightenLighting;
        this.darkened = darkened;
    }

    static {
        field_24609.put(class_2960.method_60655("minecraft", "overworld"), new class_5294(192.0f, true, class_5401.NORMAL, false, false) {
            public class_243 method_28112(class_243 color, float sunHeight) {
                return new class_243(color.field_1352 * (sunHeight * 0.94f + 0.06f), color.field_1351 * (sunHeight * 0.94f + 0.06f), color.field_1350 * (sunHeight * 0.91f + 0.09f));
            }

            public boolean method_28110(int camX, int camY) {
                return false;
            }
        });
        field_24609.put(class_2960.method_60655("minecraft", "the_nether"), new class_5294(Float.NaN, true, class_5401.field_25639, false, true) {
            public class_243 method_28112(class_243 color, float sunHeight) {
                return color;
            }

            public boolean method_28110(int camX, int camY) {
                return true;
            }
        });
        field_24609.put(class_2960.method_60655("minecraft", "the_end"), new class_5294(Float.NaN, false, class_5401.field_25641, true, false) {
            public class_243 method_28112(class_243 color, float sunHeight) {
                return color.method_1021(0.15);
            }

            public boolean method_28110(int camX, int camY) {
                return false;
            }
        });
    }

    /** The effects registered under an id, else the overworld's. */
    public static class_5294 byId(class_2960 id) {
        return field_24609.getOrDefault(id, field_24609.get(class_2960.method_60655("minecraft", "overworld")));
    }

    /**
     * This stub lacks the sunrise fog color override that Minecraft's DimensionEffects computes
     * from the sky angle.
     */
    public abstract class_243 method_28112(class_243 color, float sunHeight);

    public abstract boolean method_28110(int camX, int camY);

    public float getCloudsHeight() {
        return cloudsHeight;
    }

    public boolean isAlternateSkyColor() {
        return alternateSkyColor;
    }

    public class_5401 getSkyType() {
        return skyType;
    }

    public boolean shouldBrightenLighting() {
        return brightenLighting;
    }

    public boolean isDarkened() {
        return darkened;
    }

    public enum class_5401 {
        field_25639, NORMAL, field_25641
    }
}
