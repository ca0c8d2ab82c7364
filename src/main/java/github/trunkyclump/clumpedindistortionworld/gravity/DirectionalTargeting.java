/*
 * Replaces the client's crosshair target for a player whose gravity is flipped. Rays start from a
 * gravity-aware eye point and follow a gravity-aware look vector. A block ray is cast first, and
 * its distance caps the entity search. The nearer of the two hits is then written into the
 * client's hit-result field and targeted-entity field.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_4050;

@Environment(EnvType.CLIENT)
public final class DirectionalTargeting {
    private DirectionalTargeting() {
    }

    public static void update(class_310 client, float tickDelta) {
        // An unflipped player keeps whatever target was already set, and nothing runs without both
        // a player and a world.
        if (client.field_1724 == null || client.field_1687 == null || !FlipHandler.isFlipped(client.field_1724)) {
            return;
        }

        class_1297 cameraEntity = client.method_1560();
        if (cameraEntity == null) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(client.field_1724);
        // The position is interpolated between the previous tick and the current one by tickDelta,
        // so the ray matches the rendered frame rather than the last tick.
        double x = class_3532.method_16436(tickDelta, client.field_1724.field_6014, client.field_1724.method_23317());
        double y = class_3532.method_16436(tickDelta, client.field_1724.field_6036, client.field_1724.method_23318());
        double z = class_3532.method_16436(tickDelta, client.field_1724.field_5969, client.field_1724.method_23321());
        class_243 start = new class_243(x, y, z).method_1019(gravity.eyeOffset(client.field_1724.method_17682(), client.field_1724.method_5751(), client.field_1724.method_17681(), client.field_1724.method_18377(class_4050.field_18076).comp_2186()));
        class_243 look = gravity.visualLookVector(client.field_1724.method_5705(tickDelta), client.field_1724.method_5695(tickDelta));

        double blockRange = client.field_1724.method_55754();
        double entityRange = client.field_1724.method_55755();
        double maxRange = Math.max(blockRange, entityRange);
        class_243 end = start.method_1019(look.method_1021(maxRange));
        class_239 blockHit = client.field_1687.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, cameraEntity));
        // A block miss counts as a hit at exactly block range, so an entity hit must be nearer
        // than that to win below.
        double blockDistanceSquared = blockHit.method_17783() == class_239.class_240.field_1333 ? blockRange * blockRange : blockHit.method_17784().method_1025(start);
        double entityDistanceSquared = entityRange * entityRange;
        // Example: block range 4.5, entity range 3 and a block miss give max(20.25, 9) = 20.25,
        // whose root 4.5 is then capped at maxRange 4.5.
        double entitySearchRange = Math.min(maxRange, Math.sqrt(Math.max(blockDistanceSquared, entityDistanceSquared)));
        // The camera entity's box is stretched along the ray and grown by 1 on every side, so
        // entities beside the ray's path are still candidates.
        class_238 box = cameraEntity.method_5829().method_18804(look.method_1021(entitySearchRange)).method_1009(1, 1, 1);
        class_3966 entityHit = class_1675.method_18075(cameraEntity, start, start.method_1019(look.method_1021(entitySearchRange)), box, (entity) -> !entity.method_7325() && entity.method_5863(), entityDistanceSquared);

        // The comparison is strict, so a tie goes to the block hit.
        if (entityHit != null && entityHit.method_17784().method_1025(start) < blockDistanceSquared) {
            client.field_1765 = entityHit;
            client.field_1692 = entityHit.method_17782();
        } else {
            client.field_1765 = blockHit;
            client.field_1692 = null;
        }
    }
}
