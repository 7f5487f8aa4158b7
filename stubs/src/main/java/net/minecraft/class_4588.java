package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

// Stand-in for Minecraft's VertexConsumer (class_4588), written for this project.
public interface class_4588 {
    /** vertex */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    /** color */
    class_4588 method_22915(float r, float g, float b, float a);

    /** texture */
    class_4588 method_22913(float u, float v);

    /** overlay */
    class_4588 method_22922(int overlay);

    /** light */
    class_4588 method_22916(int light);

    /** normal */
    class_4588 method_23763(Matrix3f matrix, float x, float y, float z);

    /** next: the vertex is complete */
    void method_1344();
}
