/*
 * A list here holds any mix of element types, unlike Minecraft's NbtList, whose add and set throw
 * on an element whose type differs from the list's.
 */
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's NbtList (class_2499), written for this project.
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public class_2520 set(int i, class_2520 e) { return items.set(i, e); }
    @Override public void add(int i, class_2520 e) { items.add(i, e); }
    @Override public class_2520 remove(int i) { return items.remove(i); }

    public byte getHeldType() { return items.isEmpty() ? 0 : items.get(0).getType(); }

    /** getCompound: an empty compound where the element is not one */
    public class_2487 method_10602(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    /** getString: "" where the element is not a string */
    public String method_10608(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2519 s ? s.asString() : "";
    }

    @Override public byte getType() { return 9; }

    @Override
    public class_2520 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.copy());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getHeldType());
        out.writeInt(items.size());
        for (class_2520 e : items) e.write(out);
    }

    static class_2499 readList(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        class_2499 list = new class_2499();
        for (int i = 0; i < n; i++) list.add(class_2520.read(type, in));
        return list;
    }
}
