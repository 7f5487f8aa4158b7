package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

// Stand-in for Minecraft's ModelPart (class_630), written for this project: named boxes that
// render as six quads each through the matrix stack.
public class class_630 {
    private final float[] box;
    private final Map<String, class_630> children = new LinkedHashMap<>();

    public class_630(float[] box) {
        this.box = box;
    }

    public class_630 addChild(String name, class_630 child) {
        children.put(name, child);
        return this;
    }

    public class_630 getChild(String name) {
        class_630 c = children.get(name);
        if (c == null) throw new IllegalArgumentException("No child with name " + name);
        return c;
    }

    /** A humanoid: head, body, arms and legs, in model units (16 to a block). */
    public static class_630 humanoid() {
        return new class_630(null)
                .addChild("head", new class_630(new float[]{-4, -8, -4, 8, 8, 8}))
                .addChild("body", new class_630(new float[]{-4, 0, -2, 8, 12, 4}))
                .addChild("right_arm", new class_630(new float[]{-8, 0, -2, 4, 12, 4}))
                .addChild("left_arm", new class_630(new float[]{4, 0, -2, 4, 12, 4}))
                .addChild("right_leg", new class_630(new float[]{-4, 12, -2, 4, 12, 4}))
                .addChild("left_leg", new class_630(new float[]{0, 12, -2, 4, 12, 4}));
    }

    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        if (box != null) {
            Matrix4f m = matrices.method_23760().method_23761();
            Matrix3f n = matrices.method_23760().method_23762();
            float x0 = box[0] / 16, y0 = box[1] / 16, z0 = box[2] / 16;
            float x1 = x0 + box[3] / 16, y1 = y0 + box[4] / 16, z1 = z0 + box[5] / 16;
            float[][] faces = {
                    {x0, y0, z0, x1, y0, z0, x1, y1, z0, x0, y1, z0, 0, 0, -1},
                    {x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, 0, 0, 1},
                    {x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, -1, 0, 0},
                    {x1, y0, z0, x1, y0, z1, x1, y1, z1, x1, y1, z0, 1, 0, 0},
                    {x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1, 0, -1, 0},
                    {x0, y1, z0, x1, y1, z0, x1, y1, z1, x0, y1, z1, 0, 1, 0}};
            for (float[] f : faces) {
                // The game's ModelPart moves to its own pivot and rotation before drawing and
                // restores the stack afterwards; this stub has neither, so each box is placed in
                // its parent's space.
                for (int v = 0; v < 4; v++) {
                    vertices.method_22918(m, f[v * 3], f[v * 3 + 1], f[v * 3 + 2]).method_22915(r, g, b, a)
                            .method_22913(v == 1 || v == 2 ? 1 : 0, v >= 2 ? 0 : 1).method_22922(overlay).method_22916(light)
                            .method_23763(n, f[12], f[13], f[14]).method_1344();
                }
            }
        }
        for (class_630 c : children.values()) c.render(matrices, vertices, light, overlay, r, g, b, a);
    }
}
