// Stand-in for blaze3d's RenderSystem: the shader, textures and colour it is given, GL state through GL11.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import org.lwjgl.opengl.GL11;

public final class RenderSystem {
    private static final Map<class_2960, Integer> TEXTURE_IDS = new HashMap<>();
    private static final List<class_2960> TEXTURES = new ArrayList<>();
    private static final int[] SHADER_TEXTURES = new int[12];
    private static final float[] SHADER_COLOR = {1, 1, 1, 1};
    private static class_5944 shader;

    private RenderSystem() {
    }

    /** The GL id of a texture, assigned on first use (0 is no texture). */
    public static int textureId(class_2960 texture) {
        // Ids here are just counters 1, 2, … handed out per identifier, and no GL texture is
        // created or loaded, unlike RenderSystem, which uses the texture manager's textures.
        return TEXTURE_IDS.computeIfAbsent(texture, t -> {
            TEXTURES.add(t);
            return TEXTURES.size();
        });
    }

    public static class_2960 getTextureId(int id) {
        return id <= 0 || id > TEXTURES.size() ? null : TEXTURES.get(id - 1);
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        SHADER_TEXTURES[unit] = textureId(texture);
    }

    public static void setShaderTexture(int unit, int id) {
        SHADER_TEXTURES[unit] = id;
    }

    public static int getShaderTexture(int unit) {
        return SHADER_TEXTURES[unit];
    }

    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier.get();
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    /**
     * These calls go straight to GL11, with no cached GlStateManager state and no render-thread
     * check as in RenderSystem.
     */
    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void enableDepthTest() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepthTest() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void enableCull() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void disableCull() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void depthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void depthMask(boolean mask) {
        GL11.glDepthMask(mask);
    }
}
