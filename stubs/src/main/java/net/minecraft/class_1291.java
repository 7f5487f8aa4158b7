package net.minecraft;

// Stand-in for Minecraft's StatusEffect (class_1291), written for this project.
public class class_1291 {
    private final class_4081 category;
    private final int color;

    public class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41174.getId(this);
        // An unregistered effect gets effect.unregistered here; Minecraft's key helper gives
        // effect.unregistered_sadface.
        return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
    }

    /** getName */
    public class_2561 method_5560() { return class_2561.method_43471(getTranslationKey()); }

    /** isBeneficial */
    public boolean method_5573() { return category == class_4081.field_18271; }
    public class_4081 getCategory() { return category; }
    public int getColor() { return color; }
}
