package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's BlockPos (class_2338), written for this project.
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(Position) */
    public static class_2338 method_49638(class_243 p) {
        return method_49637(p.field_1352, p.field_1351, p.field_1350);
    }

    public class_2338 method_10062() { return this; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10095() { return method_10069(0, 0, -1); }
    public class_2338 method_10072() { return method_10069(0, 0, 1); }
    public class_2338 method_10078() { return method_10069(1, 0, 0); }
    public class_2338 method_10067() { return method_10069(-1, 0, 0); }

    /** toCenterPos */
    public class_243 method_46558() { return class_243.method_24953(this); }

    /** asLong: 26 bits of x, 26 of z, 12 of y. */
    public long method_10063() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | ((long) method_10264() & 0xFFFL);
    }

    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> 38);
        int z = (int) (packed << 26 >> 38);
        int y = (int) (packed << 52 >> 52);
        return new class_2338(x, y, z);
    }

    /** iterate: every position in the box between the two corners. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Builds a list of new, separate positions; the game's iterate hands out one mutable
        // position that changes as iteration goes on.
        List<class_2338> out = new ArrayList<>();
        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
                    out.add(new class_2338(x, y, z));
        return out;
    }
}
