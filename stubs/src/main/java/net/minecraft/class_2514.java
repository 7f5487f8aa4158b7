package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

// Stand-in for Minecraft's numeric NBT elements (AbstractNbtNumber, class_2514), written for this
// project: one class holds a byte, int, long, float or double, or an int array (UUIDs).
public final class class_2514 implements class_2520 {
    private final byte type;
    private final Object value;

    public class_2514(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Number number() { return value instanceof Number n ? n : 0; }
    public Object value() { return value; }

    @Override public byte getType() { return type; }
    @Override public class_2520 copy() { return new class_2514(type, value instanceof int[] a ? a.clone() : value); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(number().byteValue());
            case 3 -> out.writeInt(number().intValue());
            case 4 -> out.writeLong(number().longValue());
            case 5 -> out.writeFloat(number().floatValue());
            case 6 -> out.writeDouble(number().doubleValue());
            case 11 -> {
                int[] a = (int[]) value;
                out.writeInt(a.length);
                for (int i : a) out.writeInt(i);
            }
            default -> throw new IOException("Bad NBT number type " + type);
        }
    }

    static class_2514 readNumber(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new class_2514(type, in.readByte());
            case 3 -> new class_2514(type, in.readInt());
            case 4 -> new class_2514(type, in.readLong());
            case 5 -> new class_2514(type, in.readFloat());
            case 6 -> new class_2514(type, in.readDouble());
            case 11 -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield new class_2514(type, a);
            }
            default -> throw new IOException("Bad NBT type " + type);
        };
    }

    /**
     * Prints the bare value or array; the game's elements print SNBT with type marks, such as 1b,
     * 5L, 1.0f, 1.0d and [I;...].
     */
    @Override public String toString() { return value instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(value); }
}
