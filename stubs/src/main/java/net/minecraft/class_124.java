package net.minecraft;

// Stand-in for Minecraft's Formatting (class_124), written for this project: the colours and
// styles the mod uses (YELLOW, ITALIC, GREEN, RED, DARK_AQUA, DARK_GRAY, DARK_PURPLE, GOLD, BOLD,
// AQUA, LIGHT_PURPLE, DARK_RED, GRAY).
public enum class_124 {
    field_1054(0xFFFF55),
    field_1056(-1),
    field_1060(0x55FF55),
    field_1061(0xFF5555),
    field_1062(0x00AAAA),
    field_1063(0x555555),
    field_1064(0xAA00AA),
    field_1065(0xFFAA00),
    field_1067(-1),
    field_1075(0x55FFFF),
    field_1076(0xFF55FF),
    field_1079(0xAA0000),
    field_1080(0xAAAAAA);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public boolean isColor() { return color >= 0; }
    public int getColorValue() { return color; }
}
