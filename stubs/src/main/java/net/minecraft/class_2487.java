package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

// Stand-in for Minecraft's NbtCompound (class_2487), written for this project: named elements,
// with the game's defaults (0, "", an empty compound or list) for a missing or mistyped key.
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /**
     * Takes a null value; the game's put throws IllegalArgumentException for one.
     */
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public class_2520 get(String key) { return entries.get(key); }
    public void remove(String key) { entries.remove(key); }
    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public boolean isEmpty() { return entries.isEmpty(); }

    public void method_10569(String key, int v) { entries.put(key, new class_2514((byte) 3, v)); }
    public void method_10544(String key, long v) { entries.put(key, new class_2514((byte) 4, v)); }
    public void method_10548(String key, float v) { entries.put(key, new class_2514((byte) 5, v)); }
    public void putDouble(String key, double v) { entries.put(key, new class_2514((byte) 6, v)); }
    public void method_10556(String key, boolean v) { entries.put(key, new class_2514((byte) 1, (byte) (v ? 1 : 0))); }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }

    public void method_25927(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        entries.put(key, new class_2514((byte) 11, new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    private Number num(String key) {
        return entries.get(key) instanceof class_2514 n ? n.number() : 0;
    }

    public int method_10550(String key) { return num(key).intValue(); }
    public long method_10537(String key) { return num(key).longValue(); }
    public float method_10583(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public boolean method_10577(String key) { return num(key).byteValue() != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.asString() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList: the list under key if its elements have the given type (or it is empty) */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.getHeldType() == type)) return l;
        return new class_2499();
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2514 n && n.value() instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) throw new IllegalArgumentException("Expected UUID-Tag to be of type 11, but found " + entries.get(key));
        int[] a = (int[]) ((class_2514) entries.get(key)).value();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    @Override public byte getType() { return 10; }

    @Override
    public class_2487 copy() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static class_2487 readCompound(DataInput in) throws IOException {
        class_2487 c = new class_2487();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            c.entries.put(key, class_2520.read(type, in));
        }
        return c;
    }

    /**
     * Equality goes by the string form, so an int 1 and a byte 1 under the same key count as
     * equal; the game compares the elements themselves, which tells the types apart.
     */
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    /**
     * Gives the Java map form, such as {key=1}; the game prints SNBT with type marks, such as
     * {key:1b}.
     */
    @Override public String toString() { return entries.toString(); }
}
