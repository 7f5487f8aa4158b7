package net.minecraft;

import com.mojang.authlib.GameProfile;

// Stand-in for Minecraft's PlayerListEntry (class_640), written for this project: a player on the
// server as the client lists it, with the skin texture their profile names.
public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getSkinTexture */
    public class_2960 method_2968() {
        return new class_2960("skins/" + profile.getId());
    }
}
