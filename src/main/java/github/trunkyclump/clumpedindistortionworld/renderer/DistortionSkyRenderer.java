/*
 * Draws a textured sphere around the camera as the distortion sky. The static block computes sine
 * and cosine for every latitude and longitude step once. render saves the current blend, cull,
 * depth, texture, shader and color state. It then sets up a depth pass pinned to the far plane
 * with writes off, and emits one four-vertex cell per grid square through addVertex. A finally
 * block puts the saved state back even if drawing throws.
 */
package github.trunkyclump.clumpedindistortionworld.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

@Environment(EnvType.CLIENT)
public final class DistortionSkyRenderer {
    private static final class_2960 SKY_TEXTURE =
            ClumpedInDistortionWorld.id("textures/environment/distortion_sky_panorama.png");

    /**
     * The grid is 48 columns by 24 rows, which makes 1152 cells and 4608 vertices per call. Each
     * trig array has one extra entry so that index segments+1 is valid for the last row and
     * column.
     */
    private static final int LONGITUDE_SEGMENTS = 48;
    private static final int LATITUDE_SEGMENTS = 24;
    /**
     * Multiplies the distance value read from the game renderer, so a value of 256 gives a sphere
     * radius of 128.
     */
    private static final float SKY_RADIUS_SCALE = 0.5F;
    private static final float[] LATITUDE_SIN = new float[LATITUDE_SEGMENTS + 1];
    private static final float[] LATITUDE_COS = new float[LATITUDE_SEGMENTS + 1];
    private static final float[] LONGITUDE_SIN = new float[LONGITUDE_SEGMENTS + 1];
    private static final float[] LONGITUDE_COS = new float[LONGITUDE_SEGMENTS + 1];
    /**
     * Reused buffer that receives the near and far depth range, which render restores on exit.
     */
    private static final double[] PREVIOUS_DEPTH_RANGE = new double[2];

    static {
        for (int i = 0; i <= LATITUDE_SEGMENTS; i++) {
            // Latitude runs from -pi/2 at i = 0, the bottom pole, to +pi/2 at i = 24, the top
            // pole. For example, i = 12 gives 0, the equator, where sin is 0 and cos is 1.
            double latitude = (-Math.PI / 2.0) + (Math.PI * i) / LATITUDE_SEGMENTS;
            LATITUDE_SIN[i] = (float) Math.sin(latitude);
            LATITUDE_COS[i] = (float) Math.cos(latitude);
        }

        for (int i = 0; i <= LONGITUDE_SEGMENTS; i++) {
            // Longitude covers 0 to 2pi, so entry 48 repeats entry 0's position. The duplicate
            // lets the seam column carry u = 1 instead of wrapping back to u = 0.
            double longitude = (Math.PI * 2.0 * i) / LONGITUDE_SEGMENTS;
            LONGITUDE_SIN[i] = (float) Math.sin(longitude);
            LONGITUDE_COS[i] = (float) Math.cos(longitude);
        }
    }

    private DistortionSkyRenderer() {
    }

    public static void render(Matrix4f positionMatrix, class_757 gameRenderer) {
        float skyRadius = gameRenderer.method_32796() * SKY_RADIUS_SCALE;
        // Every piece of state changed in the try block is captured first so that finally can
        // restore it.
        boolean previousBlend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean previousCull = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        boolean previousDepthTest = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        boolean previousDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        int previousDepthFunction = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        int previousTexture = RenderSystem.getShaderTexture(0);
        class_5944 previousShader = RenderSystem.getShader();
        float[] shaderColor = RenderSystem.getShaderColor();
        float red = shaderColor[0];
        float green = shaderColor[1];
        float blue = shaderColor[2];
        float alpha = shaderColor[3];

        GL11.glGetDoublev(GL11.GL_DEPTH_RANGE, PREVIOUS_DEPTH_RANGE);

        try {
            // Blending is off because the sky is drawn opaque.
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(GL11.GL_LEQUAL);
            // With depth writes off, the sky leaves the depth buffer untouched. LEQUAL lets its
            // fragments at depth 1.0 pass against a buffer already at 1.0.
            RenderSystem.depthMask(false);
            // The camera sits inside the sphere, so culling is turned off to keep faces visible
            // whatever their winding.
            RenderSystem.disableCull();
            // Pin the sphere to the far plane so it stays behind all world geometry.
            GL11.glDepthRange(1.0, 1.0);

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShader(class_757::method_34543);
            RenderSystem.setShaderTexture(0, SKY_TEXTURE);

            class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382,
                    class_290.field_1575
            );

            for (int latitude = 0; latitude < LATITUDE_SEGMENTS; latitude++) {
                // v runs from 1 at the bottom pole row to 0 at the top. For example, row 6 gives
                // v0 = 0.75 and v1 = 0.7083.
                float v0 = 1.0F - latitude / (float) LATITUDE_SEGMENTS;
                float v1 = 1.0F - (latitude + 1) / (float) LATITUDE_SEGMENTS;

                for (int longitude = 0; longitude < LONGITUDE_SEGMENTS; longitude++) {
                    float u0 = longitude / (float) LONGITUDE_SEGMENTS;
                    float u1 = (longitude + 1) / (float) LONGITUDE_SEGMENTS;

                    // Each cell emits its corners in order: lower-left, upper-left, upper-right,
                    // lower-right.
                    addVertex(buffer, positionMatrix, skyRadius, latitude, longitude, u0, v0);
                    addVertex(buffer, positionMatrix, skyRadius, latitude + 1, longitude, u0, v1);
                    addVertex(buffer, positionMatrix, skyRadius, latitude + 1, longitude + 1, u1, v1);
                    addVertex(buffer, positionMatrix, skyRadius, latitude, longitude + 1, u1, v0);
                }
            }

            // Finishes the buffer and draws it with the shader, texture and color set above.
            class_286.method_43433(buffer.method_60800());
        } finally {
            // Each toggle is reverted only where the try block changed it away from the saved
            // value. Depth test was forced on, so it is disabled only if it was off before. Cull
            // and blend were forced off, so they are enabled only if they were on before.
            GL11.glDepthRange(PREVIOUS_DEPTH_RANGE[0], PREVIOUS_DEPTH_RANGE[1]);
            RenderSystem.depthFunc(previousDepthFunction);
            RenderSystem.depthMask(previousDepthMask);
            if (!previousDepthTest) {
                RenderSystem.disableDepthTest();
            }
            if (previousCull) {
                RenderSystem.enableCull();
            }
            if (previousBlend) {
                RenderSystem.enableBlend();
            }
            RenderSystem.setShaderTexture(0, previousTexture);
            RenderSystem.setShaderColor(red, green, blue, alpha);
            // The saved shader is wrapped in a supplier because setShader takes one, as the method
            // reference above also shows.
            RenderSystem.setShader(() -> previousShader);
        }
    }

    private static void addVertex(
            class_287 buffer,
            Matrix4f positionMatrix,
            float skyRadius,
            int latitude,
            int longitude,
            float u,
            float v
    ) {
        // Converts sphere coordinates to x, y, z, and the ring radius shrinks with cos(latitude)
        // to 0 at the poles. For example, with radius 128 at the equator and longitude index 12
        // (pi/2), the point comes out near (0, 0, 128).
        float ringRadius = skyRadius * LATITUDE_COS[latitude];
        float x = ringRadius * LONGITUDE_COS[longitude];
        float y = skyRadius * LATITUDE_SIN[latitude];
        float z = ringRadius * LONGITUDE_SIN[longitude];

        // Color -1 has all bits set, which is opaque white, so the texture is shown untinted.
        buffer.method_22918(positionMatrix, x, y, z)
                .method_22913(u, v)
                .method_39415(-1);
    }
}
