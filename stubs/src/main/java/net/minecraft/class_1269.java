package net.minecraft;

// Stand-in for Minecraft's ActionResult (class_1269), written for this project.
public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    FAIL;

    public boolean isAccepted() { return this == field_5812 || this == field_21466; }

    @Override public String toString() { return new String[]{"SUCCESS", "CONSUME", "PASS", "FAIL"}[ordinal()]; }
}
