/*
 * Client-side tests run through a Host harness. They cover the mod's client registrations, the
 * distortion-world sky, the camera and name labels under flipped gravity, tooltips and the Cyrus
 * model, plus Iris and Distant Horizons option switching in a separately tagged run. Most tests
 * call enter to build a small stone room in the distortion world at their own x along z 10000 and
 * stand the client player in it. After each test, back() returns that player to the overworld with
 * gravity reset. All tests share one client and its player, so each room uses a different x.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.seibel.distanthorizons.core.config.Config;
import com.terraformersmc.terraform.boat.api.client.TerraformBoatClientHelper;
import github.trunkyclump.clumpedindistortionworld.dimensioneffects.ClumpyDistortionEffects;
import github.trunkyclump.clumpedindistortionworld.entity.CyrusDistortedRenderer;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedEntityModelLayers;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.entity.DistortionWhirlwindRenderer;
import github.trunkyclump.clumpedindistortionworld.entity.entities.CyrusDistortedEntity;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.*;
import github.trunkyclump.clumpedindistortionworld.model.NormalBallChestModel;
import github.trunkyclump.clumpedindistortionworld.renderer.ClumpedInDistortionWorldDynamicItemRenderer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.loader.impl.Host;
import net.irisshaders.iris.Iris;
import net.minecraft.*;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/** Client jobs (issue 9), around x = 10000 in the distortion world. */
class ClientJobsTest {
    static final class_310 client = class_310.method_1551();
    /**
     * Draws carrying this texture are counted as sky draws.
     */
    static final class_2960 SKY = ClumpedInDistortionWorld.id("textures/environment/distortion_sky_panorama.png");

    /** The client's player on the floor (y 64) of a stone room 3 high (ceiling y 67) at (x, 10000). */
    static class_3222 enter(int x, float pitch) {
        // Reuses the client's player when one is already in, else joins one under the name
        // c9client.
        class_3222 me = Host.clientPlayer() != null ? Host.clientPlayer() : Host.join("c9client");
        class_3218 world = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        for (int dx = -3; dx <= 3; dx++) for (int dy = 63; dy <= 67; dy++) for (int dz = -3; dz <= 3; dz++) {
            // The 7 by 7 by 5 block is stone except the inner 5 by 5 from y 64 to 66. For
            // instance, dx -3 is wall and dy 67 is ceiling.
            boolean air = Math.abs(dx) < 3 && Math.abs(dz) < 3 && dy > 63 && dy < 67;
            // Flag 3 notifies neighbours and sends the change to clients.
            world.method_8652(new class_2338(x + dx, dy, 10000 + dz), (air ? class_2246.field_10124 : BlockInit.DISTORTED_STONE).method_9564(), 3);
        }
        // Centred in the block at yaw 0 with the given pitch.
        me.method_14251(world, x + 0.5, 64, 10000.5, 0, pitch);
        Host.tick(2);
        return me;
    }

    @AfterEach
    void back() {
        class_3222 me = Host.clientPlayer();
        // Nothing to undo when no player exists or it already left the distortion world, as after
        // the Iris test's own call.
        if (me == null || !FlipHandler.isInDistortionWorld(me)) return;
        // Reset first so a flipped gravity does not follow the player into the next test.
        FlipHandler.resetFlip(me);
        me.method_14251(Host.server().method_30002(), 10000.5, 200, 10000.5, 0, 0);
        Host.tick(1);
    }

    @Test
    void theRegistriesHoldTheClientRegistrations() {
        Host.boot();
        // Each of these blocks must render in the cutout layer.
        for (class_2248 b : List.of(BlockInit.DISTORTED_DOOR, BlockInit.DISTORTED_SAPLING, BlockInit.DISTORTED_SAPLING_POT, BlockInit.DISTORTED_TRAPDOOR,
                BlockInit.DISTORTED_SHRUB, BlockInit.DISTORTED_SHRUB_POT, BlockInit.DISTORTED_BLOSSOM, BlockInit.DISTORTED_STALACTITES))
            assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(b));
        // Water tint must be 0x3F76E4 even with no world or position given.
        assertEquals(0x3F76E4, ColorProviderRegistry.BLOCK.get(BlockInit.DIRECTIONAL_WATER).method_1697(BlockInit.DIRECTIONAL_WATER.method_9564(), null, null, 0));
        for (class_5601 layer : List.of(NormalBallChestModel.LAYER_LOCATION, DistortedEntityModelLayers.CYRUS_DISTORTED,
                TerraformBoatClientHelper.getLayer(BoatInit.DISTORTED_BOAT_ID, false, false), TerraformBoatClientHelper.getLayer(BoatInit.DISTORTED_BOAT_ID, false, true)))
            assertTrue(EntityModelLayerRegistry.isRegistered(layer));
        class_5617.class_5618 context = new class_5617.class_5618(client.getEntityRenderDispatcher());
        assertInstanceOf(CyrusDistortedRenderer.class, EntityRendererRegistry.get(DistortedMobEntities.CYRUS_DISTORTED).create(context));
        assertInstanceOf(DistortionWhirlwindRenderer.class, EntityRendererRegistry.get(DistortedMobEntities.DISTORTION_WHIRLWIND).create(context));
        assertTrue(class_5616.FACTORIES.containsKey(BlockEntityTypeInit.NORMAL_BALL_INVENTORY_BLOCK_ENTITY));
        assertSame(ClumpedInDistortionWorldDynamicItemRenderer.INSTANCE, BuiltinItemRendererRegistry.INSTANCE.get(BlockInit.NORMAL_BALL_INVENTORY_BLOCK));
        // The flip key must be registered under its translation key with key code 96.
        assertTrue(KeyBindingHelper.MOD_KEYS.stream().anyMatch(k -> k.getTranslationKey().equals("key.clumpedindistortionworld.flip") && k.getCode() == 96));
        assertInstanceOf(ClumpyDistortionEffects.class, DimensionRenderingRegistry.getDimensionEffects(ClumpedInDistortionWorld.id("clumpy_distortion_world")));
        assertNotNull(DimensionRenderingRegistry.getSkyRenderer(FlipHandler.DISTORTION_WORLD_KEY));
        assertNotNull(DimensionRenderingRegistry.getCloudRenderer(FlipHandler.DISTORTION_WORLD_KEY));
        // The chest's screen is opened through its registration in NormalBallChestTest.
    }

    /** The render and GL state the sky touches. */
    private static List<Object> renderState() {
        // Receives the near and far depth range.
        double[] range = new double[2];
        GL11.glGetDoublev(GL11.GL_DEPTH_RANGE, range);
        return List.of(GL11.glIsEnabled(GL11.GL_BLEND), GL11.glIsEnabled(GL11.GL_CULL_FACE), GL11.glIsEnabled(GL11.GL_DEPTH_TEST),
                GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK), GL11.glGetInteger(GL11.GL_DEPTH_FUNC), Arrays.toString(range),
                RenderSystem.getShaderTexture(0), String.valueOf(RenderSystem.getShader()), Arrays.toString(RenderSystem.getShaderColor()));
    }

    @Test
    void theSkyDrawsThePanoramaSphereAndRestoresTheRenderState() {
        Host.boot();
        enter(10000, 0);
        // Every value is moved off its default first, so a sky renderer that resets state instead
        // of restoring it changes the list.
        RenderSystem.enableBlend();
        RenderSystem.enableCull();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.depthFunc(GL11.GL_LESS);
        GL11.glDepthRange(0.0, 0.5);
        RenderSystem.setShaderTexture(0, 7);
        RenderSystem.setShaderColor(0.5f, 0.25f, 1f, 0.75f);
        List<Object> before = renderState();
        client.render(1f);
        List<class_286.Draw> sky = class_286.DRAWS.stream().filter(d -> SKY.equals(d.texture())).toList();
        assertEquals(1, sky.size());
        class_9801 buffer = sky.get(0).buffer();
        assertEquals(4608, buffer.vertexCount());
        float[] p = buffer.positions();
        // The first vertex's distance from the origin must be half of what method_32796 returns,
        // within 1e-3.
        assertEquals(client.field_1773.method_32796() / 2, Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]), 1e-3);
        assertEquals(before, renderState());
    }

    @Test
    void anUpGravityCameraIsRotatedAndItsEyeAndCrosshairFollowTheFrame() {
        Host.boot();
        // Pitch 90 looks straight down, toward the floor before the flip.
        class_3222 me = enter(10020, 90);
        FlipHandler.setGravityDirection(me, GravityDirection.UP);
        Host.tick(20);
        class_746 player = client.field_1724;
        assertEquals(GravityDirection.UP, FlipHandler.getGravityDirection(player));
        client.render(1f);
        class_4184 camera = client.field_1773.method_19418();
        // Expected orientation: the UP frame's rotation first, then the ordinary camera turn for
        // yaw 0, written as π in the camera's convention, and pitch 90.
        Quaternionf expected = new Quaternionf(GravityDirection.UP.cameraRotation())
                .mul(new Quaternionf().rotationYXZ((float) Math.PI, (float) -Math.toRadians(90), 0));
        // Components are compared within 1e-5, and the actual quaternion is printed on failure.
        assertTrue(expected.equals(camera.method_23767(), 1e-5f), camera.method_23767().toString());
        // The camera's look vector (its horizontal plane) turns with the frame too.
        assertTrue(new Vector3f(0, 0, -1).rotate(expected).equals(camera.getHorizontalPlane(), 1e-5f), camera.getHorizontalPlane().toString());
        // The expected eye adds the standing pose's eye height minus method_5751's value to the
        // position. The squared-distance limit of 1e-8 means 1e-4 blocks.
        class_243 eye = player.method_19538().method_1031(0, player.method_18377(class_4050.field_18076).comp_2186() - player.method_5751(), 0);
        assertTrue(eye.method_1025(camera.getPos()) < 1e-8);
        // Looking down in the flipped frame is looking at the ceiling the player stands on.
        assertEquals(67, assertInstanceOf(class_3965.class, client.field_1765).method_17777().method_10264());
    }

    @Test
    void aFlippedPlayersNameLabelIsDrawnAtItsHeadEnd() {
        Host.boot();
        // A second player joins the same world so its label can be seen from the client.
        class_3222 me = enter(10080, 0), other = Host.join("c9other", me.getServerWorld());
        try {
            // One block east of the client player, feet at the same height.
            other.method_5808(10081.5, 64, 10000.5, 0, 0);
            FlipHandler.setGravityDirection(other, GravityDirection.UP);
            Host.tick(20);
            client.render(1f);
            var label = client.getEntityRenderDispatcher().labels.stream().filter(l -> l.entity().method_5667().equals(other.method_5667())).findFirst().orElseThrow();
            // The label's y translation plus the camera's y gives its world height, expected half
            // a block below the flipped player's position.
            assertEquals(other.method_23318() - 0.5, label.position().m31() + client.field_1773.method_19418().getPos().field_1351, 1e-4);
        } finally {
            // Left in finally so a failed assertion does not keep the extra player joined for
            // later tests.
            Host.leave(other);
        }
    }

    private static List<String> tooltip(class_1792 item) {
        return class_437.getTooltipFromItem(client, new class_1799(item)).stream().map(class_2561::getString).toList();
    }

    @Test
    void creativeTooltipsGetTheirCategoryLinesAndEveryModItemTheBrand() {
        Host.boot();
        if (Host.clientPlayer() == null) Host.join("c9client");
        // The door's category lines are expected while the creative screen is open, so the screen
        // is closed in finally before the remaining checks.
        client.setScreen(new class_481(client.field_1724));
        try {
            assertEquals(List.of("Distorted Door", "Building Blocks", "Redstone Blocks", "CobblemonDistortionWorld"), tooltip(BlockInit.DISTORTED_DOOR.method_8389()));
        } finally {
            client.setScreen(null);
        }
        // With no creative screen, a mod item shows its name and the brand line.
        assertEquals(List.of("Distorted Leaf", "CobblemonDistortionWorld"), tooltip(ItemInit.DISTORTED_LEAVES));
        // A vanilla item shows its name alone, with no brand line.
        assertEquals(1, tooltip(class_1802.field_8106).size());
    }

    @Test
    void cyrusIsDrawnWithItsTextureAndIdleAnimation() {
        Host.boot();
        enter(10040, 0);
        class_3218 world = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        CyrusDistortedEntity cyrus = DistortedMobEntities.CYRUS_DISTORTED.method_5883(world);
        cyrus.method_5808(10041.5, 64, 10001.5, 0, 0);
        // Spawned on the server; the client copy is fetched by network id once ticks have passed.
        world.method_8649(cyrus);
        try {
            Host.tick(10);
            client.render(0.5f);
            CyrusDistortedEntity copy = (CyrusDistortedEntity) client.field_1687.method_8469(cyrus.method_5628());
            assertTrue(copy.idleAnimationState.method_41327());
            class_2960 texture = ClumpedInDistortionWorld.id("textures/entity/cyrusdistorted/cyrus_distorted.png");
            // Some buffer drawn last frame with the Cyrus texture must hold vertices.
            assertTrue(client.field_1773.lastFrame.buffers.entrySet().stream().anyMatch(e -> texture.equals(e.getKey().texture) && e.getValue().vertexCount() > 0));
            var renderer = (CyrusDistortedRenderer) client.getEntityRenderDispatcher().getRenderer(copy);
            // After rendering at tick delta 0.5, the head pitch is expected to be non-zero from
            // the idle nod.
            assertNotEquals(0f, renderer.getModel().getChild("head").orElseThrow().field_3654);
        } finally {
            // Removed in finally so later tests in the shared world do not meet it.
            cyrus.method_31472();
        }
    }

    /** Runs in its own JVM (surefire execution "iris-dh"): Iris and Distant Horizons are reported loaded there. */
    @Test
    @Tag("iris-dh")
    void irisAndDistantHorizonsOptionsFlipInTheWorldAndComeBack() {
        // Host reports Iris and Distant Horizons as loaded for this run.
        Host.boot("iris", "distanthorizons");
        // The pack's CLOUD_STYLE_DEFINE starts at "2"; entering the world is expected to set "0"
        // and save "2" for the return.
        Iris.selectPack("pack", Map.of("CLOUD_STYLE_DEFINE", List.of("2", "0", "1")));
        var dh = List.of(Config.Client.Advanced.Graphics.Culling.enableCaveCulling, Config.Client.Advanced.Graphics.Culling.tintWithAvoidedBlocks,
                Config.Client.Advanced.Graphics.GenericRendering.enableCloudRendering);
        enter(10060, 0);
        assertEquals("0", Iris.getCurrentPack().orElseThrow().activeValue("CLOUD_STYLE_DEFINE"));
        assertEquals("2", Iris.savedOptionValues().get("CLOUD_STYLE_DEFINE"));
        // An empty queue means the change was applied, not left pending.
        assertTrue(Iris.getShaderPackOptionQueue().isEmpty());
        // All three Distant Horizons options are off inside the world and back on after leaving.
        dh.forEach(o -> assertFalse(o.get()));
        // With a shader pack the AFTER_SETUP hook draws the sky instead of the sky renderer, once.
        client.render(1f);
        assertEquals(1, class_286.DRAWS.stream().filter(d -> SKY.equals(d.texture())).count());

        // Called directly to leave mid-test; the after-each run then finds the player outside and
        // returns.
        back();
        assertEquals("2", Iris.getCurrentPack().orElseThrow().activeValue("CLOUD_STYLE_DEFINE"));
        dh.forEach(o -> assertTrue(o.get()));
    }
}
