package net.minecraft;

// Stand-in for Minecraft's BipedEntityModel (class_572), written for this project: a humanoid
// model made from its layer's parts.
public class class_572<T extends class_1309> extends class_583<T> {
    protected final class_630 root;

    public class_572(class_630 root) {
        this.root = root;
    }

    @Override
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        root.render(matrices, vertices, light, overlay, r, g, b, a);
    }
}
