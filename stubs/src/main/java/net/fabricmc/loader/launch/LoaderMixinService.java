// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// The Mixin host service: Mixin asks it for class bytes, classes, resources, the side and loggers.
package net.fabricmc.loader.launch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Registered in {@code META-INF/services/org.spongepowered.asm.service.IMixinService}. Reads class
 * bytes from the class path as resources (never the transformed bytes), loads classes with the
 * application class loader, reports the CLIENT side through {@link LoaderSideAgent} (client and
 * server run in one process, so client mixins apply too) and logs through slf4j.
 */
public class LoaderMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IClassTracker {

    private final ClassLoader loader = LoaderMixinService.class.getClassLoader();
    private final Set<String> invalidClasses = ConcurrentHashMap.newKeySet();
    private volatile IMixinTransformerFactory transformerFactory;
    private volatile IConsumer<MixinEnvironment.Phase> phaseConsumer;

    @Override
    public String getName() {
        return "Melretec loader stand-in";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
    }

    /** Makes the transformer from the factory Mixin offered during bootstrap. */
    IMixinTransformer createTransformer() {
        IMixinTransformerFactory factory = transformerFactory;
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no IMixinTransformerFactory; was MixinBootstrap.init() run?");
        }
        return factory.createTransformer();
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }

    @Override
    public void unwire() {
        super.unwire();
        phaseConsumer = null;
    }

    /** Moves Mixin to the DEFAULT phase through the phase consumer Mixin wired in. */
    void gotoDefaultPhase() {
        IConsumer<MixinEnvironment.Phase> consumer = phaseConsumer;
        if (consumer == null) {
            throw new IllegalStateException("Mixin wired no phase consumer into the service");
        }
        consumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of(LoaderSideAgent.class.getName());
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_8;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_17;
    }

    @Override
    protected ILogger createLogger(String name) {
        return new LoaderMixinLogger(name);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    // IClassProvider

    @Override
    @Deprecated
    public URL[] getClassPath() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                try {
                    urls.add(new File(entry).toURI().toURL());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException("bad class path entry " + entry, e);
                }
            }
        }
        return urls.toArray(new URL[0]);
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    // IClassBytecodeProvider

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /** The class as it is on the class path; there are no other transformers to run. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String resource = name.replace('.', '/') + ".class";
        byte[] bytes;
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new ClassNotFoundException(name.replace('/', '.'));
            }
            bytes = in.readAllBytes();
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    // IClassTracker

    @Override
    public void registerInvalidClass(String className) {
        invalidClasses.add(className.replace('/', '.'));
    }

    /** Whether the JVM has already loaded the class (then mixins can no longer apply to it). */
    @Override
    public boolean isClassLoaded(String className) {
        // Fabric Loader's Knot service asks its own class loader. This stub scans every class the
        // JVM has loaded, matching by name under any loader, and answers false when no
        // Instrumentation is available.
        Instrumentation inst = LoaderAgent.instrumentation();
        if (inst == null) {
            return false;
        }
        String name = className.replace('/', '.');
        for (Class<?> loaded : inst.getAllLoadedClasses()) {
            if (loaded.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getClassRestrictions(String className) {
        return "";
    }
}
