// Stand-in for Minecraft's MatrixStack (class_4587): a stack of JOML position/normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 e = stack.peek();
        e.positionMatrix.scale(x, y, z);
        if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
            if (x < 0 || y < 0 || z < 0) e.normalMatrix.scale(Math.signum(x), Math.signum(y), Math.signum(z));
            return;
        }
        e.normalMatrix.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf q) {
        class_4665 e = stack.peek();
        e.positionMatrix.rotate(q);
        e.normalMatrix.rotate(q);
    }

    public void method_22903() {
        class_4665 e = stack.peek();
        stack.push(new class_4665(new Matrix4f(e.positionMatrix), new Matrix3f(e.normalMatrix)));
    }

    public void method_22909() {
        // Throws once only the base entry is left, where Minecraft's pop removes it without a
        // check.
        if (stack.size() == 1) throw new IllegalStateException("Pop on an empty matrix stack");
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public int depth() {
        return stack.size();
    }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f getPositionMatrix() {
            return positionMatrix;
        }

        public Matrix3f method_23762() {
            return normalMatrix;
        }
    }
}
