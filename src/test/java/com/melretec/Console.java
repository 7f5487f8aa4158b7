/*
 * Wraps one game instance on its own world folder and captures everything it prints in a byte
 * buffer. Tests read the output of each batch of lines through run.
 */
package com.melretec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

/** Test helper: the game's console start on a fresh world folder, with its output captured. */
public final class Console {
    /**
     * Grows for the whole life of the Console and is never cleared; run relies on this.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final Path world;
    public final Main game;

    public Console() {
        this(newWorld());
    }

    public Console(Path world) {
        this.world = world;
        // Autoflush is on, so each printed line reaches the buffer before run reads it.
        this.game = new Main(world, new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    private static Path newWorld() {
        try {
            // Each call gives a new empty directory, so every default Console starts a fresh
            // world.
            return Files.createTempDirectory("melretec-world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs console lines and returns what they printed. */
    public String run(String... lines) {
        // Offset taken before the lines run. The substring after them holds only this call's
        // output.
        int start = output().length();
        for (String line : lines) game.run(line);
        return output().substring(start);
    }

    public String output() { return bytes.toString(StandardCharsets.UTF_8); }

    public class_3222 player() { return game.player(); }
}
