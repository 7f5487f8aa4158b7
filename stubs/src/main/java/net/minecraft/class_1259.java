package net.minecraft;

// Stand-in for Minecraft's BossBar (class_1259), written for this project.
public class class_1259 {
    private final class_2561 name;
    private final class_1260 color;
    private final class_1261 style;
    private float percent = 1.0F;

    public class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public class_2561 getName() { return name; }
    public float getPercent() { return percent; }

    /** setPercent */
    public void method_5408(float percent) { this.percent = percent; }

    /**
     * Only three colours exist here; Minecraft's boss bar has seven.
     */
    public enum class_1260 {
        field_5784,
        PURPLE,
        BLUE
    }

    public enum class_1261 {
        field_5796,
        NOTCHED_6
    }
}
