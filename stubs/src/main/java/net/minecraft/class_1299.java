package net.minecraft;

// Stand-in for Minecraft's EntityType (class_1299), written for this project: a factory, a spawn
// group and dimensions, registered under an id; the game's own types that jobs use as input.
public class class_1299<T extends class_1297> {
    /**
     * None of these registrations calls method_19947 or method_27299, so every type here keeps a
     * tracking range of 5 and is not fire-immune, whereas the game sets its own tracking range on
     * most of these types, such as the player's 32.
     */
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F));
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1295> AREA_EFFECT_CLOUD = register("area_effect_cloud", class_1300.<class_1295>method_5903(class_1295::new, class_1311.field_17715).method_17687(6.0F, 0.5F));
    public static final class_1299<class_1667> ARROW = register("arrow", class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1642> ZOMBIE = register("zombie", class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1493> WOLF = register("wolf", class_1300.<class_1493>method_5903(class_1493::new, class_1311.CREATURE).method_17687(0.6F, 0.85F));
    public static final class_1299<class_1646> VILLAGER = register("villager", class_1300.<class_1646>method_5903(class_1646::new, class_1311.CREATURE).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1439> IRON_GOLEM = register("iron_golem", class_1300.<class_1439>method_5903(class_1439::new, class_1311.CREATURE).method_17687(1.4F, 2.7F));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final int trackingRange;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, boolean fireImmune, int trackingRange) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.trackingRange = trackingRange;
    }

    public static void bootstrap() {}

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), builder.method_5905(id));
    }

    /** create: a new entity of this type in the world (not yet spawned), or null where it cannot be made. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_2960 getId() { return class_7923.field_41177.getId(this); }
    public String getTranslationKey() {
        class_2960 id = getId();
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }
    public class_1311 getSpawnGroup() { return spawnGroup; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean isFireImmune() { return fireImmune; }
    public int getTrackingRange() { return trackingRange; }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private int trackingRange = 5;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            this.trackingRange = range;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, width, height, fireImmune, trackingRange);
        }
    }
}
