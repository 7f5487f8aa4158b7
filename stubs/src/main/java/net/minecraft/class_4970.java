package net.minecraft;

import java.util.function.ToIntFunction;

// Stand-in for Minecraft's AbstractBlock (class_4970), written for this project: a block's
// settings, its use and replacement hooks, and the state base.
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** onUse */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** onStateReplaced */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    public static class class_2251 {
        float hardness;
        float resistance;
        int luminance;
        boolean collides = true;
        boolean air;
        boolean requiresTool;
        class_3620 mapColor;
        class_2498 sounds = class_2498.STONE;

        /** create */
        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_31710(class_3620 color) { this.mapColor = color; return this; }
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        /**
         * The game's settings keep the function and apply it to each block state; this stub calls
         * it once with a null state and stores that single level, so a function that reads its
         * argument throws here.
         */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance.applyAsInt(null); return this; }
        public class_2251 method_29292() { this.requiresTool = true; return this; }
        public class_2251 noCollision() { this.collides = false; return this; }
        public class_2251 air() { this.air = true; this.collides = false; return this; }
    }

    // Stand-in for AbstractBlock.AbstractBlockState (class_4970.class_4971).
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 owner, java.util.Map<class_2769<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_26215() { return owner.settings.air; }
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(owner); }
        public float method_26214(class_1937 world, class_2338 pos) { return owner.settings.hardness; }
        public boolean hasCollision() { return owner.settings.collides; }
        public int getLuminance() { return owner.settings.luminance; }

        /** getCollisionShape */
        public class_265 method_26220(class_1937 world, class_2338 pos) {
            return owner.settings.collides ? class_265.FULL_CUBE : class_265.EMPTY;
        }
    }
}
