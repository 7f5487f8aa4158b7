// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// The Java agent that starts the real Mixin library and hands every class it loads to Mixin.
package net.fabricmc.loader.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.MixinService;

/**
 * Started with {@code -javaagent:target/melretec-agent.jar}. In {@link #premain} it boots Mixin
 * with {@link LoaderMixinService} as the host service, adds every mixin config named under
 * {@code "mixins"} in every {@code fabric.mod.json} on the class path, moves Mixin to the DEFAULT
 * phase and installs a {@link ClassFileTransformer} that passes each class's bytes through the
 * Mixin transformer.
 *
 * <p>Nothing fails quietly: a failure to start ends the JVM with status 1, and a
 * class Mixin cannot transform (for example an injector whose target method is missing) is
 * printed with its stack trace and then refused, so that loading it throws
 * {@code NoClassDefFoundError: <class> (wrong name: MIXIN_FAILED_SEE_STDERR/<class>)}.
 */
public final class LoaderAgent {

    /** Internal-name prefixes of classes that never go to Mixin (JDK, Mixin, ASM, libraries, this loader). */
    private static final String[] SKIPPED_PREFIXES = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/asm/",
        "com/google/", "org/slf4j/", "org/joml/", "org/lwjgl/",
        "org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/",
        "org/xml/", "org/w3c/", "org/ietf/", "org/jcp/",
        "net/fabricmc/loader/launch/",
    };

    /** Package given to the stand-in class returned for a class that Mixin failed to transform. */
    static final String FAILED_PREFIX = "MIXIN_FAILED_SEE_STDERR/";

    private static volatile boolean started;
    private static volatile Instrumentation instrumentation;
    private static volatile IMixinTransformer mixinTransformer;
    private static final List<String> mixinConfigs = Collections.synchronizedList(new ArrayList<>());
    private static final List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());

    private LoaderAgent() {}

    public static void premain(String args, Instrumentation inst) {
        if (started) {
            System.err.println("[loader stand-in] agent given twice; the second is ignored");
            return;
        }
        instrumentation = inst;
        try {
            start(inst);
        } catch (Throwable t) {
            // Nothing may run without its mixins: report and end the JVM with status 1 (an exception
            // out of premain would end it too, but with a native crash report).
            System.err.println("[loader stand-in] FATAL: could not start Mixin; the JVM stops");
            t.printStackTrace();
            System.err.flush();
            System.exit(1);
        }
    }

    private static void start(Instrumentation inst) throws Exception {
        ClassLoader loader = LoaderAgent.class.getClassLoader();

        MixinBootstrap.init();
        IMixinService service = MixinService.getService();
        if (!(service instanceof LoaderMixinService ours)) {
            throw new IllegalStateException("Mixin picked the service " + service.getClass().getName()
                    + " (" + service.getName() + "), not the loader stand-in's " + LoaderMixinService.class.getName()
                    + "; is META-INF/services/org.spongepowered.asm.service.IMixinService on the class path?");
        }

        List<ModJson> mods = ModJson.readAll(loader);
        if (mods.isEmpty()) {
            System.err.println("[loader stand-in] warning: no fabric.mod.json on the class path, no mixins applied");
        }
        for (ModJson mod : mods) {
            for (String config : mod.mixinConfigs()) {
                if (mixinConfigs.contains(config)) {
                    continue;
                }
                if (loader.getResource(config) == null) {
                    throw new IllegalStateException("mod " + mod.id() + " (" + mod.source() + ") names the mixin config "
                            + config + ", which is not on the class path");
                }
                Mixins.addConfiguration(config);
                mixinConfigs.add(config);
                tagWithModId(config, mod.id());
            }
        }

        IMixinTransformer transformer = ours.createTransformer();
        ours.gotoDefaultPhase();
        MixinEnvironment.Phase phase = MixinEnvironment.getCurrentEnvironment().getPhase();
        if (phase != MixinEnvironment.Phase.DEFAULT) {
            throw new IllegalStateException("Mixin is in phase " + phase + ", not DEFAULT");
        }

        mixinTransformer = transformer;
        inst.addTransformer(new Transformer(), false);
        started = true;
    }

    /** Names the mod in the config, so that Mixin's messages say "from mod <id>". */
    private static void tagWithModId(String configName, String modId) {
        for (Config config : Mixins.getConfigs()) {
            IMixinConfig mixinConfig = config.getConfig();
            if (config.getName().equals(configName) && !mixinConfig.hasDecoration(FabricUtil.KEY_MOD_ID)) {
                mixinConfig.decorate(FabricUtil.KEY_MOD_ID, modId);
            }
        }
    }

    /** True once premain has started Mixin and installed the transformer. */
    public static boolean isStarted() {
        return started;
    }

    /** The instrumentation the JVM gave the agent, or null without the agent. */
    public static Instrumentation instrumentation() {
        return instrumentation;
    }

    /** The mixin configs added, in order. */
    public static List<String> mixinConfigs() {
        synchronized (mixinConfigs) {
            return List.copyOf(mixinConfigs);
        }
    }

    /** Every failure of the class transformer so far (each was also printed when it happened). */
    public static List<Throwable> failures() {
        synchronized (failures) {
            return List.copyOf(failures);
        }
    }

    static boolean isSkipped(String internalName) {
        for (String prefix : SKIPPED_PREFIXES) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return internalName.startsWith(FAILED_PREFIX);
    }

    /**
     * A valid class file whose name is not the requested one: the JVM refuses it with
     * {@code NoClassDefFoundError: <name> (wrong name: MIXIN_FAILED_SEE_STDERR/<name>)}, so the
     * class stays unusable instead of loading without its mixins.
     */
    static byte[] refusal(String internalName) {
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, FAILED_PREFIX + internalName, null,
                "java/lang/Object", null);
        writer.visitEnd();
        return writer.toByteArray();
    }

    /** Hands each class's bytes to Mixin's transformer. */
    static final class Transformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> classBeingRedefined,
                                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            if (loader == null || internalName == null || classBeingRedefined != null || isSkipped(internalName)) {
                return null;
            }
            String name = internalName.replace('/', '.');
            try {
                byte[] transformed = mixinTransformer.transformClassBytes(name, name, classfileBuffer);
                return transformed == null || transformed == classfileBuffer ? null : transformed;
            } catch (Throwable t) {
                // The JVM ignores exceptions thrown by a ClassFileTransformer and would load the class
                // untransformed, so report here and refuse the class.
                failures.add(t);
                System.err.println("[loader stand-in] MIXIN FAILURE while loading " + name
                        + ": the class is refused (NoClassDefFoundError on use)");
                t.printStackTrace();
                System.err.flush();
                try {
                    return refusal(internalName);
                } catch (Throwable t2) {
                    t2.printStackTrace();
                    return null;
                }
            }
        }
    }
}
