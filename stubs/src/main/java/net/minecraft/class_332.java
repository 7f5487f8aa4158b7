package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's DrawContext (class_332), written for this project: nothing is drawn;
// every call is recorded so the console can print what a screen or the HUD showed.
public class class_332 {
    /** One recorded draw: kind is fill, text, texture or tooltip. */
    public record Drawn(String kind, String text, int x, int y, int x2, int y2, int color) {}

    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> getDrawn() { return drawn; }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", "", x1, y1, x2, y2, color));
    }

    /** drawTexture */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("texture", texture.toString(), x, y, x + width, y + height, -1));
    }

    public int text(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(new Drawn("text", text, x, y, x + renderer.method_1727(text), y + renderer.fontHeight, color));
        return x + renderer.method_1727(text);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        text(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow, a wrapped line */
    public void method_35719(class_327 renderer, class_5481 text, int centerX, int y, int color) {
        method_25300(renderer, text.asString(), centerX, y, color);
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) { return text(renderer, text, x, y, color); }

    /** drawTextWithShadow, a wrapped line */
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) { return text(renderer, text.asString(), x, y, color); }

    /** drawText */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) { return text(renderer, text, x, y, color); }

    /** A widget as drawn by the game: a button's label, or a text field's text. */
    public void drawWidget(class_339 widget) {
        String label = widget instanceof class_342 field ? field.method_1882() : widget.getMessage().getString();
        drawn.add(new Drawn(widget instanceof class_342 ? "field" : widget.field_22763 ? "button" : "button-inactive", label,
                widget.getX(), widget.getY(), widget.getX() + widget.getWidth(), widget.getY() + widget.getHeight(), -1));
    }

    /** drawTooltip */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) drawn.add(new Drawn("tooltip", line.getString(), x, y, x, y, -1));
    }
}
