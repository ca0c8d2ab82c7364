// Stand-in for Minecraft's Transformation (class_7179): one animated channel (translate/rotate/scale) of a bone.
package net.minecraft;

import org.joml.Vector3f;

public record class_7179(Target target, class_7186... keyframes) {
    /** The channel's value at a time in seconds, interpolated between the surrounding keyframes. */
    public Vector3f sample(float seconds, Vector3f dest) {
        int start = 0;
        while (start < keyframes.length - 1 && keyframes[start + 1].timestamp() <= seconds) start++;
        int end = Math.min(keyframes.length - 1, start + 1);
        float span = keyframes[end].timestamp() - keyframes[start].timestamp();
        float delta = span > 0 ? Math.clamp((seconds - keyframes[start].timestamp()) / span, 0f, 1f) : 0f;
        return keyframes[end].interpolation().apply(dest, delta, keyframes, start, end);
    }

    public interface Target {
        void apply(class_630 part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f apply(Vector3f dest, float delta, class_7186[] keyframes, int start, int end);
    }

    /**
     * Minecraft also has a scale target; this stub gives only translate and rotate.
     */
    public static final class class_7183 {
        public static final Target field_37886 = (p, v) -> {
            p.field_3657 += v.x;
            p.field_3656 += v.y;
            p.field_3655 += v.z;
        };
        public static final Target field_37887 = (p, v) -> {
            p.field_3654 += v.x;
            p.field_3675 += v.y;
            p.field_3674 += v.z;
        };
    }

    public static final class class_7181 {
        public static final Interpolation field_37884 = (dest, delta, k, s, e) -> k[s].target().lerp(k[e].target(), delta, dest);
        public static final Interpolation field_37885 = (dest, delta, k, s, e) -> {
            Vector3f p0 = k[Math.max(0, s - 1)].target(), p1 = k[s].target(), p2 = k[e].target(), p3 = k[Math.min(k.length - 1, e + 1)].target();
            return dest.set(catmullRom(delta, p0.x, p1.x, p2.x, p3.x), catmullRom(delta, p0.y, p1.y, p2.y, p3.y), catmullRom(delta, p0.z, p1.z, p2.z, p3.z));
        };

        private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
            return 0.5f * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t + (3 * p1 - p0 - 3 * p2 + p3) * t * t * t);
        }
    }
}
