/*
 * Holds only an attribute's name and default value.
 */
package net.minecraft;

// Stand-in for Minecraft's EntityAttribute (class_1320), written for this project.
public class class_1320 {
    private final String name;
    private final double defaultValue;

    public class_1320(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }
    public double getDefaultValue() { return defaultValue; }
    @Override public String toString() { return name; }
}
