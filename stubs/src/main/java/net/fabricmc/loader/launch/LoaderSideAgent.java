// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// Tells Mixin the side: CLIENT, since the game stand-in runs client and integrated server together.
package net.fabricmc.loader.launch;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformManager;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.util.IConsumer;

/**
 * Named by {@link LoaderMixinService#getPlatformAgents()}. Mixin asks the service agents for the
 * side name; with CLIENT, both the {@code mixins} and the {@code client} lists of a config apply.
 * It takes no part in container handling.
 */
public class LoaderSideAgent implements IMixinPlatformServiceAgent {

    public LoaderSideAgent() {}

    @Override
    public AcceptResult accept(MixinPlatformManager manager, IContainerHandle handle) {
        return AcceptResult.REJECTED;
    }

    @Override
    public String getPhaseProvider() {
        return null;
    }

    @Override
    public void prepare() {}

    @Override
    public void initPrimaryContainer() {}

    @Override
    public void inject() {}

    @Override
    public void init() {}

    @Override
    public String getSideName() {
        return MixinEnvironment.Side.CLIENT.name();
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return null;
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {}

    @Override
    public void unwire() {}
}
