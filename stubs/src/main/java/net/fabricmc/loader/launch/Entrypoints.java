// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// Creates the mods' entrypoint classes named in fabric.mod.json and calls their initializers.
package net.fabricmc.loader.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * The game's start calls {@link #startMain()} and then {@link #startClient()}. Each runs once per
 * JVM, as the real loader does once per process: a second call does nothing (or, if the first
 * failed, throws again). Both need the agent ({@code -javaagent:target/melretec-agent.jar}) to be
 * running, because without it no mixin would apply.
 */
public final class Entrypoints {

    private static final Run MAIN = new Run("main");
    private static final Run CLIENT = new Run("client");

    private Entrypoints() {}

    /** Creates every {@code main} entrypoint of every mod and calls {@code onInitialize()}. */
    public static void startMain() {
        MAIN.run(ModInitializer.class, ModInitializer::onInitialize);
    }

    /** Creates every {@code client} entrypoint of every mod and calls {@code onInitializeClient()}. */
    public static void startClient() {
        CLIENT.run(ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /** The ids of every mod on the class path. */
    public static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (ModJson mod : mods()) ids.add(mod.id());
        return ids;
    }

    private static List<ModJson> mods() {
        try {
            return ModJson.readAll(Entrypoints.class.getClassLoader());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
    }

    /** One kind of entrypoint and whether it has run. */
    private static final class Run {
        private final String kind;
        private boolean done;
        private RuntimeException failure;

        Run(String kind) {
            this.kind = kind;
        }

        synchronized <T> void run(Class<T> type, Consumer<T> initializer) {
            if (failure != null) {
                throw new IllegalStateException("the " + kind + " entrypoints failed earlier", failure);
            }
            if (done) {
                return;
            }
            done = true;
            try {
                runAll(type, initializer);
            } catch (RuntimeException | Error e) {
                failure = e instanceof RuntimeException re ? re
                        : new IllegalStateException("the " + kind + " entrypoints failed", e);
                throw e;
            }
        }

        private <T> void runAll(Class<T> type, Consumer<T> initializer) {
            if (!LoaderAgent.isStarted()) {
                throw new IllegalStateException("the loader stand-in's agent is not running, so no mixin would apply:"
                        + " start java with -javaagent:target/melretec-agent.jar");
            }
            ClassLoader loader = Entrypoints.class.getClassLoader();
            List<ModJson> mods = mods();
            List<T> instances = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (ModJson mod : mods) {
                for (String className : mod.entrypoints(kind)) {
                    instances.add(create(mod, className, type, loader));
                    names.add(mod.id() + ": " + className);
                }
            }
            for (int i = 0; i < instances.size(); i++) {
                try {
                    initializer.accept(instances.get(i));
                } catch (RuntimeException | Error e) {
                    throw new RuntimeException("the " + kind + " entrypoint of " + names.get(i) + " failed", e);
                }
            }
        }

        private <T> T create(ModJson mod, String className, Class<T> type, ClassLoader loader) {
            try {
                Class<?> cls = Class.forName(className, true, loader);
                if (!type.isAssignableFrom(cls)) {
                    throw new IllegalStateException("the " + kind + " entrypoint " + className + " of mod " + mod.id()
                            + " does not implement " + type.getName());
                }
                return type.cast(cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new RuntimeException("cannot create the " + kind + " entrypoint " + className + " of mod "
                        + mod.id() + " (" + mod.source() + ")", e);
            }
        }
    }
}
