/*
 * Checks the start in two ways. The first test launches a separate JVM with this test's java,
 * classpath and agents, passes two lines on its standard input and reads the merged output after
 * it exits. The second uses an in-process Console to walk the join screen and checks what binding
 * a Windrunner gives.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The console start: the mod loads, /radiant info answers, the join prompt binds a new player. */
class StartTest {

    @Test
    void theStartLoadsTheModAndAnswersCommands() throws Exception {
        // Uses the java binary of the JVM running the test.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Copies this JVM's -javaagent options so the child runs with the same agents.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent")).forEach(cmd::add);
        // The child gets a new temporary folder, so it starts with no saved player.
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                Files.createTempDirectory("melretec-start").toString()));
        // Stderr is merged into stdout so a single read holds the whole log.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        process.getOutputStream().write("/radiant info\nquit\n".getBytes(StandardCharsets.UTF_8));
        // Closing the input marks the end of the commands.
        process.getOutputStream().close();
        // Fails if the child has not exited within 120 seconds.
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("Knights Radiant initialized"), out);
        assertTrue(out.contains("[chat] Player is not bound to an order."), out);
        // A clean quit has to give exit code 0.
        assertEquals(0, process.exitValue(), out);
    }

    @Test
    void aNewPlayerChoosesAnOrderOnTheJoinScreen() {
        Console c = new Console();
        String screen = c.run("screen");
        // Every order is offered as a button.
        for (RadiantOrder order : RadiantOrder.values()) assertTrue(screen.contains("[" + order.getDisplayName() + "]"), order.name());
        // Swear stays inactive until an order is picked.
        assertTrue(screen.contains("[Swear the First Ideal] (inactive)"), screen);
        // Escape does not close the join screen.
        assertTrue(c.run("esc").contains("The screen stays open"));

        String joined = c.run("click Windrunner", "click Swear", "tick", "/radiant info");
        assertTrue(joined.contains("joined the Windrunner order"), joined);
        // A new member starts at the First Ideal with 2 skill points.
        assertTrue(joined.contains("Windrunner, First Ideal") && joined.contains("Skill points 2"), joined);
        RadiantData data = RadiantPlayer.get(c.player());
        // Joining fills the first two ability slots with the order's lashings.
        assertEquals("windrunner_basic_lashing", data.getSlot(0));
        assertEquals("windrunner_full_lashing", data.getSlot(1));
        // The join screen closes once the player has sworn.
        assertEquals(null, c.game.getClient().currentScreen);
    }
}
