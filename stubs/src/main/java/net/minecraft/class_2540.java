package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// Stand-in for Minecraft's PacketByteBuf (class_2540), written for this project: a growable byte
// buffer with the game's var-int, string, block position and NBT encodings.
public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data = new byte[0];
    private int readIndex;

    private byte[] bytes() {
        if (data.length != out.size()) data = out.toByteArray();
        return data;
    }

    public int readableBytes() { return bytes().length - readIndex; }

    private byte readByte() {
        byte[] b = bytes();
        if (readIndex >= b.length) throw new IndexOutOfBoundsException("readerIndex(" + readIndex + ") exceeds writerIndex(" + b.length + ")");
        return b[readIndex++];
    }

    public class_2540 writeBoolean(boolean v) { out.write(v ? 1 : 0); return this; }
    public boolean readBoolean() { return readByte() != 0; }

    public class_2540 writeLong(long v) {
        for (int i = 7; i >= 0; i--) out.write((int) (v >>> (i * 8)));
        return this;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | (readByte() & 0xFF);
        return v;
    }

    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    /** writeVarInt */
    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) {
            out.write((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write(v);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /** writeString */
    public class_2540 method_10814(String s) { return method_10788(s, 32767); }

    /** writeString with a maximum length */
    public class_2540 method_10788(String s, int maxLength) {
        // Only the character count is checked; the game also rejects UTF-8 bytes beyond three per
        // allowed character.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        method_10804(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    /** readString */
    public String method_19772() { return method_10800(32767); }

    /** readString with a maximum length */
    public String method_10800(int maxLength) {
        int len = method_10816();
        if (len > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        // A length past the end gives zero-padded bytes here, where the game's Netty buffer throws
        // IndexOutOfBoundsException.
        byte[] b = Arrays.copyOfRange(bytes(), readIndex, readIndex + len);
        readIndex += len;
        String s = new String(b, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); }

    /** readBlockPos */
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }

    /** writeNbt: a null compound is written as absent */
    public class_2540 method_10794(class_2487 tag) {
        // A presence flag and byte length frame the compound here; the game writes the tag bytes
        // directly, or an end tag for null.
        writeBoolean(tag != null);
        if (tag != null) {
            byte[] b = class_2507.toBytes(tag);
            method_10804(b.length);
            out.write(b, 0, b.length);
        }
        return this;
    }

    /** readNbt */
    public class_2487 method_10798() {
        if (!readBoolean()) return null;
        int len = method_10816();
        byte[] b = Arrays.copyOfRange(bytes(), readIndex, readIndex + len);
        readIndex += len;
        return class_2507.fromBytes(b);
    }
}
