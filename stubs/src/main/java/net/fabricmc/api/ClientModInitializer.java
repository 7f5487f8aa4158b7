package net.fabricmc.api;

// Stand-in for Fabric Loader's ClientModInitializer, written for this project: a `client` entrypoint.
public interface ClientModInitializer {
    void onInitializeClient();
}
