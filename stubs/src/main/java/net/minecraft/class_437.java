package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Screen (class_437), written for this project: a title, the size it was
// opened at, its widgets, Escape and clicks.
public abstract class class_437 implements class_364, class_4068 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    protected class_310 client;
    private final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    /** clearAndInit */
    protected void method_41843() {
        children.clear();
        method_25426();
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<Object> getChildren() { return children; }

    /** render: the screen's widgets */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Object c : new ArrayList<>(children)) ((class_4068) c).method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game's Screen, a click that a widget takes here does not make that widget
        // focused or start a drag; the first widget in added order to return true ends the search.
        for (Object c : new ArrayList<>(children)) {
            if (((class_364) c).method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** Escape: closes the screen if it allows. */
    public boolean escape() {
        if (!method_25422()) return false;
        method_25419();
        return true;
    }

    public boolean method_25422() { return true; }
    public boolean method_25421() { return true; }

    /** close */
    public void method_25419() {
        if (client != null && client.currentScreen == this) client.method_1507(null);
    }
}
