/*
 * Builds one shared class_4174 by chaining calls on a new class_4174.class_4175, adding one
 * class_1293 of field_38092 at weight 1.0f, and finishing with method_19242.
 */
package github.trunkyclump.clumpedindistortionworld.list;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_4174;

public class FoodList {
    public static final class_4174 DISTORTED_STEW_FOOD_COMPONENT =
        new class_4174.class_4175().method_19238(6).method_19240()
            .method_19239(new class_1293(class_1294.field_38092, 100, 0), 1.0f)
            .method_19242();
}
