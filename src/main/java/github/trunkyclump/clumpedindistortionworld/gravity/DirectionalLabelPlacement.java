/*
 * Computes, on the client, an offset that moves an entity's usual overhead point to a spot half a
 * block past the end of its box that the gravity up vector points to.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public final class DirectionalLabelPlacement {
    private DirectionalLabelPlacement() {
    }

    public static class_243 correction(class_1297 entity, GravityDirection gravity) {
        class_243 localUp = gravity.upVector();
        class_238 box = entity.method_5829();
        class_243 position = entity.method_19538();
        // For each axis, a positive up component picks one bound of the box, a negative one picks
        // the opposite bound, and a zero component picks the midpoint, so the point leaves the
        // centre only along the axes the up vector points along.
        double headX = localUp.field_1352 > 0 ? box.field_1320 : localUp.field_1352 < 0 ? box.field_1323 : (box.field_1323 + box.field_1320) * 0.5;
        double headY = localUp.field_1351 > 0 ? box.field_1325 : localUp.field_1351 < 0 ? box.field_1322 : (box.field_1322 + box.field_1325) * 0.5;
        double headZ = localUp.field_1350 > 0 ? box.field_1324 : localUp.field_1350 < 0 ? box.field_1321 : (box.field_1321 + box.field_1324) * 0.5;
        class_243 directionalPosition = new class_243(headX, headY, headZ).method_1020(position).method_1019(localUp.method_1021(0.5));
        // Example: with up (0,1,0) and a box centred on the position whose chosen Y bound is
        // position plus height h, the head point minus the position plus half up is (0, h+0.5, 0),
        // so the returned offset is zero.
        return directionalPosition.method_1020(new class_243(0, entity.method_17682() + 0.5, 0));
    }
}
