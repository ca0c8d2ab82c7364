// Stand-in for Minecraft's ModelPart (class_630): a tree of posed cuboids drawn through a MatrixStack.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_630 {
    public float field_3657, field_3656, field_3655;
    public float field_3654, field_3675, field_3674;
    public float xScale = 1, yScale = 1, zScale = 1;
    public boolean field_3665 = true;
    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children, class_5603 defaultTransform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = defaultTransform;
        method_41923();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public void method_41923() {
        field_3657 = defaultTransform.pivotX();
        field_3656 = defaultTransform.pivotY();
        field_3655 = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch();
        field_3675 = defaultTransform.yaw();
        field_3674 = defaultTransform.roll();
        xScale = yScale = zScale = 1;
    }

    public void method_17138(class_630 part) {
        xScale = part.xScale;
        yScale = part.yScale;
        zScale = part.zScale;
        field_3654 = part.field_3654;
        field_3675 = part.field_3675;
        field_3674 = part.field_3674;
        field_3657 = part.field_3657;
        field_3656 = part.field_3656;
        field_3655 = part.field_3655;
    }

    /**
     * Light and overlay are ignored here: vertices get only position, color and texture
     * coordinates, with no normal, while Minecraft also passes light, overlay and each face's
     * normal.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.method_22903();
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (xScale != 1 || yScale != 1 || zScale != 1) matrices.method_22905(xScale, yScale, zScale);
        for (Cuboid cuboid : cuboids) cuboid.draw(matrices.method_23760(), vertices, color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }

    /** A baked box: six quads with box-UV texture coordinates. */
    public static final class Cuboid {
        private final float[][] quads = new float[6][];

        Cuboid(class_5606.CuboidData d, int texW, int texH) {
            class_5605 g = d.dilation();
            float x0 = d.x() - g.radiusX(), y0 = d.y() - g.radiusY(), z0 = d.z() - g.radiusZ();
            float x1 = d.x() + d.sizeX() + g.radiusX(), y1 = d.y() + d.sizeY() + g.radiusY(), z1 = d.z() + d.sizeZ() + g.radiusZ();
            if (d.mirror()) {
                float t = x0;
                x0 = x1;
                x1 = t;
            }
            float u = d.u(), v = d.v(), dx = d.sizeX(), dy = d.sizeY(), dz = d.sizeZ();
            // Each face: 4 corners (x, y, z) then its uv rectangle (u0, v0, u1, v1).
            quads[0] = face(x1, y0, z1, x0, y0, z1, x0, y0, z0, x1, y0, z0, u + dz, v, u + dz + dx, v + dz, texW, texH);
            quads[1] = face(x1, y1, z0, x0, y1, z0, x0, y1, z1, x1, y1, z1, u + dz + dx, v + dz, u + dz + dx + dx, v, texW, texH);
            quads[2] = face(x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, u, v + dz, u + dz, v + dz + dy, texW, texH);
            quads[3] = face(x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0, u + dz, v + dz, u + dz + dx, v + dz + dy, texW, texH);
            quads[4] = face(x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1, u + dz + dx, v + dz, u + dz + dx + dz, v + dz + dy, texW, texH);
            quads[5] = face(x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, u + dz + dx + dz, v + dz, u + dz + dx + dz + dx, v + dz + dy, texW, texH);
        }

        private static float[] face(float ax, float ay, float az, float bx, float by, float bz, float cx, float cy, float cz,
                                    float dx, float dy, float dz, float u0, float v0, float u1, float v1, int w, int h) {
            return new float[]{ax, ay, az, bx, by, bz, cx, cy, cz, dx, dy, dz, u1 / w, v0 / h, u0 / w, v1 / h};
        }

        void draw(class_4587.class_4665 entry, class_4588 vertices, int color) {
            Matrix4f m = entry.getPositionMatrix();
            for (float[] q : quads) {
                float[] us = {q[12], q[14], q[14], q[12]}, vs = {q[15], q[15], q[13], q[13]};
                for (int i = 0; i < 4; i++) {
                    Vector3f p = m.transformPosition(q[i * 3] / 16f, q[i * 3 + 1] / 16f, q[i * 3 + 2] / 16f, new Vector3f());
                    vertices.vertex(p.x, p.y, p.z).method_39415(color).method_22913(us[i], vs[i]);
                }
            }
        }
    }
}
