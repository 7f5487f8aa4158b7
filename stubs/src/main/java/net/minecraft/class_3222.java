package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerPlayerEntity (class_3222), written for this project: the server's
// player, with its connection, chat, permission level and travel between worlds.
public class class_3222 extends class_1657 implements class_2165 {
    public class_3244 field_13987;
    public final MinecraftServer field_13995;
    /**
     * The permission level is a plain field set by the caller, where Minecraft looks it up from
     * the server's operator list.
     */
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.getSpawnPos(), 0.0F, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    /**
     * Creative mode is never reported in this stub, while Minecraft answers from the player's game
     * mode.
     */
    @Override public boolean method_7337() { return false; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (field_13987 != null) field_13987.method_14364(new class_7439(message, overlay));
    }

    @Override
    public void method_43496(class_2561 message) { method_7353(message, false); }

    @Override
    public void method_5859(double x, double y, double z) {
        super.method_5859(x, y, z);
        if (field_13987 != null) field_13987.method_14364(new class_2743(this));
    }

    /** teleport to a world: across worlds the player moves lists and Fabric's world-change event fires. */
    public void method_14251(class_3218 destination, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = method_51469();
        if (destination == origin) {
            setYaw(yaw);
            setPitch(pitch);
            method_5859(x, y, z);
            return;
        }
        origin.removePlayer(this);
        setWorld(destination);
        method_5808(x, y, z, yaw, pitch);
        method_18799(class_243.field_1353);
        destination.method_8649(this);
        if (field_13987 != null) field_13987.method_14364(new class_2743(this));
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }
}
