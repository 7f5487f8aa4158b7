package net.minecraft;

// Stand-in for Minecraft's TextFieldWidget (class_342), written for this project: holds typed
// text up to its maximum length.
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setText: cut to the maximum length, as typing stops there */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /** getText */
    public String method_1882() { return text; }
}
