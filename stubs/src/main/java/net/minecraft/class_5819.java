/*
 * Offers only these five draws; Minecraft's Random also has setSeed and split.
 */
package net.minecraft;

// Stand-in for Minecraft's Random (class_5819), written for this project; backed by java.util.Random.
public interface class_5819 {
    int method_43048(int bound);
    float method_43057();
    double method_43058();
    double nextGaussian();
    boolean nextBoolean();

    static class_5819 create() {
        return create(new java.util.Random().nextLong());
    }

    static class_5819 create(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            @Override public int method_43048(int bound) { return r.nextInt(bound); }
            @Override public float method_43057() { return r.nextFloat(); }
            @Override public double method_43058() { return r.nextDouble(); }
            @Override public double nextGaussian() { return r.nextGaussian(); }
            @Override public boolean nextBoolean() { return r.nextBoolean(); }
        };
    }
}
