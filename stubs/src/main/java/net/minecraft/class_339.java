package net.minecraft;

// Stand-in for Minecraft's ClickableWidget (class_339), written for this project: a box with a
// message that answers a left click inside it only while active and visible.
public abstract class class_339 implements class_364, class_4068 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public boolean isMouseOver(double mx, double my) {
        return field_22764 && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !isMouseOver(mx, my)) return false;
        // No click sound is played here, where Minecraft plays one before calling onClick.
        onClick(mx, my);
        return true;
    }

    protected void onClick(double mx, double my) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) context.drawWidget(this);
    }
}
