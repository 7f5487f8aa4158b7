package net.minecraft;

// Stand-in for Minecraft's ItemEntity (class_1542), written for this project: a stack lying in
// the world, falling under gravity.
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public class_1799 getStack() { return stack; }

    @Override protected void method_5693() {}

    @Override
    public void method_5652(class_2487 tag) {
        tag.method_10566("Item", stack.writeNbt());
    }

    @Override
    public void method_5749(class_2487 tag) {
        stack = class_1799.fromNbt(tag.method_10562("Item"));
    }
}
