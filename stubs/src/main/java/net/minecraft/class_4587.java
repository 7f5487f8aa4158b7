package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

// Stand-in for Minecraft's MatrixStack (class_4587), written for this project, on joml matrices.
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** push */
    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    /** pop */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    /** peek */
    public class_4665 method_23760() { return stack.peek(); }

    public void translate(double x, double y, double z) {
        stack.peek().position.translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.peek().position.scale(x, y, z);
        // The game's MatrixStack scales the normal matrix by the inverse of a non-uniform scale;
        // this stub uses only the sign of each factor, so normals keep their length here.
        stack.peek().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    /** multiply */
    public void method_22907(Quaternionf rotation) {
        stack.peek().position.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public int depth() { return stack.size(); }

    // Stand-in for MatrixStack.Entry (class_4587.class_4665).
    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() { return position; }

        /** getNormalMatrix */
        public Matrix3f method_23762() { return normal; }
    }
}
