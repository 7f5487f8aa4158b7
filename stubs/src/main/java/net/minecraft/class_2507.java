package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

// Stand-in for Minecraft's NbtIo (class_2507), written for this project: a compound to and from
// bytes and files, in the stand-in's own simple binary form.
public final class class_2507 {
    private class_2507() {}

    public static byte[] toBytes(class_2487 tag) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            tag.write(new DataOutputStream(bytes));
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class_2487 fromBytes(byte[] data) {
        try {
            return class_2487.readCompound(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            throw new IllegalStateException("Corrupt NBT data", e);
        }
    }

    public static void write(class_2487 tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.write(tmp, toBytes(tag));
        Files.move(tmp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    public static class_2487 read(Path file) throws IOException {
        return Files.exists(file) ? fromBytes(Files.readAllBytes(file)) : null;
    }
}
