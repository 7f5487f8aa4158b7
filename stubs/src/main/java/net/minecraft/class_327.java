package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's TextRenderer (class_327), written for this project: every character is
// 6 pixels wide and a line 9 high; long text wraps at spaces.
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int fontHeight = 9;

    /** getWidth */
    public int method_1727(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }

    /** wrapLines */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && method_1727(candidate) > width) {
                String done = line.toString();
                lines.add(() -> done);
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
