package com.melretec.storm;

import net.minecraft.class_18;
import net.minecraft.class_2487;

/**
 * Persistent record of highstorm timing for a dimension.
 */
public class HighstormData extends class_18 {

    public static final String NAME = "melretec_highstorm";

    /**
     * Zero means no storm has been scheduled yet; HighstormManager.tick treats it as the first-run
     * marker.
     */
    public long nextStormTime;   // absolute game time the next storm begins
    public long stormEndTime;    // absolute game time the current storm ends
    public boolean warned;       // whether the pre-storm warning has fired

    public static HighstormData create() {
        return new HighstormData();
    }

    public static HighstormData load(class_2487 tag) {
        HighstormData data = new HighstormData();
        data.nextStormTime = tag.method_10537("nextStormTime");
        data.stormEndTime = tag.method_10537("stormEndTime");
        data.warned = tag.method_10577("warned");
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        tag.method_10544("nextStormTime", nextStormTime);
        tag.method_10544("stormEndTime", stormEndTime);
        tag.method_10556("warned", warned);
        return tag;
    }

    public boolean isStorming(long gameTime) {
        // While stormEndTime is still 0, this is false for any non-negative game time.
        return gameTime < stormEndTime;
    }
}
