package net.minecraft;

// Stand-in for Minecraft's KeyBinding (class_304), written for this project: presses are queued
// for wasPressed, and the key's held state is kept for isPressed.
public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public String getTranslationKey() { return translationKey; }
    public String getCategory() { return category; }

    /** isPressed: held down */
    public boolean method_1434() { return pressed; }

    /** wasPressed: one queued press used up */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** A key going down queues a press; going up only releases it. */
    public void setPressed(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }

    public void press() { timesPressed++; }

    /** getBoundKeyLocalizedText: the bound key's name. */
    public class_2561 method_16007() {
        if ((code >= 65 && code <= 90) || (code >= 48 && code <= 57)) return class_2561.method_43470(String.valueOf((char) code).toLowerCase());
        return class_2561.method_43470(code == 340 ? "Left Shift" : "key " + code);
    }
}
