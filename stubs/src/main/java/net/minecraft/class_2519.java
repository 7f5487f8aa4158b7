package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

// Stand-in for Minecraft's NbtString (class_2519), written for this project.
public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    /** of */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    public String asString() { return value; }

    @Override public byte getType() { return 8; }
    @Override public class_2520 copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    /**
     * Quotes the value without escaping anything inside it, unlike the game's SNBT text.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
