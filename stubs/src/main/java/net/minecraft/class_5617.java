package net.minecraft;

// Stand-in for Minecraft's EntityRendererFactory (class_5617), written for this project.
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // Stand-in for EntityRendererFactory.Context (class_5617.class_5618).
    class class_5618 {
        /** getPart: the root part of a model layer */
        public class_630 method_32167(class_5601 layer) {
            return class_630.humanoid();
        }
    }
}
