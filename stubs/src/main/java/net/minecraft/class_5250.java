/*
 * A text's string is its literal or its formatted translation, followed by each sibling's string
 * in order.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's MutableText (class_5250), written for this project: a literal or a
// translatable content, a style and appended siblings.
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) {
            sb.append(literal);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
            }
            sb.append(class_2477.getInstance().format(key, resolved));
        }
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public class_2583 getStyle() { return style; }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    /** formatted, several */
    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    /** fillStyle: the given style's settings fill those this text's style leaves unset */
    public class_5250 method_27696(class_2583 fill) {
        style = style.withParent(fill);
        return this;
    }

    public class_5250 setStyle(class_2583 style) {
        this.style = style;
        return this;
    }

    /**
     * Gives the plain string, unlike the game's MutableText, whose toString lists its content,
     * style and siblings.
     */
    @Override public String toString() { return getString(); }
}
