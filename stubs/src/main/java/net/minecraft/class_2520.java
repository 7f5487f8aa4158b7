package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

// Stand-in for Minecraft's NbtElement (class_2520), written for this project. The type ids are
// the game's: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array.
public interface class_2520 {
    byte getType();

    class_2520 copy();

    void write(DataOutput out) throws IOException;

    static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: return class_2499.readList(in);
            case 10: return class_2487.readCompound(in);
            default: return class_2514.readNumber(type, in);
        }
    }
}
