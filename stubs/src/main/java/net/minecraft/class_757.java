// Stand-in for Minecraft's GameRenderer (class_757): per frame picks the crosshair target, updates the camera and records the world pass.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_757 {
    private static final class_5944 POSITION_TEX_COLOR = new class_5944("position_tex_color");
    public static final int FULL_BRIGHT = 0xF000F0;
    private final class_310 field_4015;
    private final class_4184 camera = new class_4184();
    /** What the last world pass drew, by render layer. */
    public class_4597.Recording lastFrame = new class_4597.Recording();
    /** The block the player's eyes were inside in the last frame (drawn as the in-wall overlay), or null. */
    public class_2680 inWallState;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    public class_4184 method_19418() {
        return camera;
    }

    public float method_32796() {
        return field_4015.field_1690.viewDistance.method_41753() * 16 * 4.0f;
    }

    public static class_5944 method_34543() {
        return POSITION_TEX_COLOR;
    }

    public void tick() {
        camera.tick();
    }

    public void method_3188(class_9779 tickCounter) {
        float tickDelta = tickCounter.getTickDelta(true);
        class_638 world = field_4015.field_1687;
        class_1297 focused = field_4015.method_1560();
        if (world == null || focused == null) return;
        updateCrosshairTarget(focused, tickDelta);
        boolean thirdPerson = field_4015.field_1690.thirdPerson;
        camera.method_19321(world, focused, thirdPerson, false, tickDelta);

        Matrix4f positionMatrix = new Matrix4f().rotation(new Quaternionf(camera.method_23767()).conjugate());
        class_4587 matrices = new class_4587();
        lastFrame = new class_4597.Recording();
        class_286.DRAWS.clear();
        field_4015.getEntityRenderDispatcher().labels.clear();
        field_4015.getHeldItemRenderer().drawn.clear();
        WorldRenderContext context = new WorldRenderContext(positionMatrix, this, world, camera, matrices, lastFrame);
        // With no custom sky or cloud renderer registered, nothing is drawn for them here, where
        // the game draws its own.
        DimensionRenderingRegistry.SkyRenderer sky = DimensionRenderingRegistry.getSkyRenderer(world.method_27983());
        if (sky != null) sky.render(context);
        // Only this one world render event fires; Fabric also fires the other WorldRenderEvents
        // stages, such as START, BEFORE_ENTITIES, AFTER_ENTITIES, LAST and END.
        WorldRenderEvents.AFTER_SETUP.invoker().afterSetup(context);
        DimensionRenderingRegistry.CloudRenderer clouds = DimensionRenderingRegistry.getCloudRenderer(world.method_27983());
        if (clouds != null) clouds.render(context);

        class_243 cam = camera.getPos();
        matrices.method_22907(new Quaternionf(camera.method_23767()).conjugate());
        // No terrain is drawn, and every entity and block entity here skips frustum culling and
        // uses full brightness, unlike the game's world light.
        for (class_1297 entity : world.iterateEntities()) {
            if (entity == focused && !thirdPerson) continue;
            double x = class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317()) - cam.field_1352;
            double y = class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318()) - cam.field_1351;
            double z = class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321()) - cam.field_1350;
            field_4015.getEntityRenderDispatcher().method_3954(entity, x, y, z, entity.method_5705(tickDelta), tickDelta, matrices, lastFrame, FULL_BRIGHT);
        }
        for (class_2338 pos : world.blockEntityPositions()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity == null) continue;
            matrices.method_22903();
            matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
            field_4015.method_31975().method_23077(blockEntity, matrices, lastFrame, FULL_BRIGHT, class_922.OVERLAY_NONE);
            matrices.method_22909();
        }
        inWallState = field_4015.field_1724 != null && !field_4015.field_1724.method_7325() ? class_4603.method_24225(field_4015.field_1724) : null;
        if (!thirdPerson && field_4015.field_1724 != null) {
            class_4587 hand = new class_4587();
            // Only the main-hand stack is drawn, always as the right hand; the game also draws the
            // off hand.
            field_4015.getHeldItemRenderer().method_3233(field_4015.field_1724, field_4015.field_1724.method_6047(), class_811.FIRST_PERSON_RIGHT_HAND, false, hand, lastFrame, FULL_BRIGHT);
        }
    }

    /** Vanilla targeting: the nearer of the looked-at block and the looked-at entity within reach. */
    private void updateCrosshairTarget(class_1297 focused, float tickDelta) {
        class_746 player = field_4015.field_1724;
        double blockRange = player != null ? player.method_55754() : 4.5, entityRange = player != null ? player.method_55755() : 3.0;
        double range = Math.max(blockRange, entityRange);
        class_239 blockHit = focused.method_5745(range, tickDelta, false);
        class_243 eye = focused.method_5836(tickDelta);
        double blockDistSq = blockHit.method_17783() == class_239.class_240.field_1333 ? blockRange * blockRange : blockHit.method_17784().method_1025(eye);
        class_243 look = focused.method_5828(tickDelta);
        class_238 box = focused.method_5829().method_18804(look.method_1021(entityRange)).method_1009(1, 1, 1);
        class_3966 entityHit = class_1675.method_18075(focused, eye, eye.method_1019(look.method_1021(entityRange)), box, e -> !e.method_7325() && e.method_5863(), entityRange * entityRange);
        if (entityHit != null && entityHit.method_17784().method_1025(eye) < blockDistSq) {
            field_4015.field_1765 = entityHit;
            field_4015.field_1692 = entityHit.method_17782();
        } else {
            field_4015.field_1765 = blockHit;
            field_4015.field_1692 = null;
        }
    }
}
