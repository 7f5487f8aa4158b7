/*
 * Runs queued callbacks once per call to tick(). schedule and repeatUntil only add to the pending
 * list, and tick() moves that list into the active list before walking it, so a task added from
 * inside a callback waits until the next tick.
 */
package com.melretec.ability;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Tiny tick scheduler used by abilities to spread their effects across several ticks.
 * Tasks queued while ticking are picked up on the next call to {@link #tick()}.
 */
public final class ServerScheduler {

    private ServerScheduler() {}

    private static final class Task {
        int delay;
        final int maxTicks;
        int elapsed;
        final BooleanSupplier tick;

        Task(int delay, int maxTicks, BooleanSupplier tick) {
            this.delay = delay;
            this.maxTicks = maxTicks;
            this.tick = tick;
        }
    }

    private static final List<Task> TASKS = new ArrayList<>();
    private static final List<Task> PENDING = new ArrayList<>();

    public static void schedule(int delay, Runnable action) {
        PENDING.add(new Task(delay, 1, () -> { action.run(); return true; }));
    }

    public static void repeatUntil(int delay, int maxTicks, BooleanSupplier tick) {
        PENDING.add(new Task(delay, maxTicks, tick));
    }

    public static void tick() {
        if (!PENDING.isEmpty()) {
            TASKS.addAll(PENDING);
            PENDING.clear();
        }
        var iterator = TASKS.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            // A delay of d skips d calls: with delay 2 the task first runs on the third tick()
            // after being queued. Delay ticks do not count toward maxTicks.
            if (task.delay > 0) {
                task.delay--;
                continue;
            }
            boolean done;
            try {
                done = task.tick.getAsBoolean();
            } catch (Exception e) {
                com.melretec.MelretecMod.LOGGER.error("Scheduled ability task failed", e);
                done = true;
            }
            task.elapsed++;
            // elapsed counts runs, so the maxTicks of 1 used by schedule makes its tasks run once.
            if (done || task.elapsed >= task.maxTicks) {
                iterator.remove();
            }
        }
    }
}
