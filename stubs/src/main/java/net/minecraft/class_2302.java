package net.minecraft;

// Stand-in for Minecraft's CropBlock (class_2302), written for this project: a crop with ages 0-7
// that grows by 2-5 ages when fertilized.
public class class_2302 extends class_2248 implements class_2256 {
    public static final class_2758 AGE = class_2758.of("age", 0, 7);

    public class_2302(class_2251 settings) {
        super(settings);
        addProperty(AGE, 0);
    }

    @Override
    public boolean method_9651(class_1937 world, class_2338 pos, class_2680 state, boolean isClient) {
        return state.get(AGE) < 7;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        world.method_8652(pos, state.method_11657(AGE, Math.min(7, state.get(AGE) + 2 + random.method_43048(4))), 2);
    }
}
