// Stand-in for LWJGL's GL11: no GL context here, so it keeps the OpenGL state it is given in fields.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_LESS = 0x0201, GL_LEQUAL = 0x0203;
    public static final int GL_CW = 0x0900, GL_CCW = 0x0901;
    public static final int GL_CULL_FACE = 0x0B44, GL_DEPTH_RANGE = 0x0B70, GL_DEPTH_TEST = 0x0B71;
    public static final int GL_DEPTH_WRITEMASK = 0x0B72, GL_DEPTH_FUNC = 0x0B74, GL_BLEND = 0x0BE2;
    public static final int GL_FRONT_FACE = 0x0B46;

    private static final Set<Integer> ENABLED = new HashSet<>();
    private static boolean depthMask = true;
    private static int depthFunc = GL_LESS;
    private static int frontFace = GL_CCW;
    private static double depthNear = 0.0, depthFar = 1.0;

    private GL11() {
    }

    /**
     * Any int is stored, whereas OpenGL rejects an unknown cap with GL_INVALID_ENUM.
     */
    public static void glEnable(int cap) {
        ENABLED.add(cap);
    }

    public static void glDisable(int cap) {
        ENABLED.remove(cap);
    }

    public static boolean glIsEnabled(int cap) {
        return ENABLED.contains(cap);
    }

    public static void glDepthMask(boolean flag) {
        depthMask = flag;
    }

    public static void glDepthFunc(int func) {
        depthFunc = func;
    }

    public static void glFrontFace(int mode) {
        frontFace = mode;
    }

    public static void glDepthRange(double near, double far) {
        depthNear = Math.min(1, Math.max(0, near));
        depthFar = Math.min(1, Math.max(0, far));
    }

    public static boolean glGetBoolean(int name) {
        return switch (name) {
            case GL_DEPTH_WRITEMASK -> depthMask;
            default -> glIsEnabled(name);
        };
    }

    public static int glGetInteger(int name) {
        return switch (name) {
            case GL_DEPTH_FUNC -> depthFunc;
            case GL_FRONT_FACE -> frontFace;
            // Unlisted names fall back to the enable flag, so GL_DEPTH_WRITEMASK gives 0 even with
            // writes on, where OpenGL gives 1.
            default -> glIsEnabled(name) ? 1 : 0;
        };
    }

    public static void glGetDoublev(int name, double[] params) {
        if (name == GL_DEPTH_RANGE) {
            params[0] = depthNear;
            params[1] = depthFar;
        } else {
            params[0] = glGetInteger(name);
        }
    }
}
