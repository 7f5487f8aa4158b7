// Stand-in for brigadier's Suggestion, written for this project.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

import java.util.Objects;

public class Suggestion implements Comparable<Suggestion> {
    private final StringRange range;
    private final String text;
    private final Message tooltip;

    public Suggestion(StringRange range, String text) {
        this(range, text, null);
    }

    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
        this.tooltip = tooltip;
    }

    public StringRange getRange() {
        return range;
    }

    public String getText() {
        return text;
    }

    public Message getTooltip() {
        return tooltip;
    }

    // The input with this suggestion put in place of its range.
    public String apply(String input) {
        return input.substring(0, range.getStart()) + text + input.substring(range.getEnd());
    }

    // The same suggestion widened to a larger range, keeping the surrounding input.
    public Suggestion expand(String command, StringRange range) {
        if (range.equals(this.range)) return this;
        String expanded = command.substring(range.getStart(), this.range.getStart()) + text
                + command.substring(this.range.getEnd(), range.getEnd());
        return new Suggestion(range, expanded, tooltip);
    }

    @Override
    public int compareTo(Suggestion o) {
        return text.compareTo(o.text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion s && s.range.equals(range) && s.text.equals(text)
                && Objects.equals(s.tooltip, tooltip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(range, text, tooltip);
    }

    @Override
    public String toString() {
        // Brigadier's toString also prints the tooltip; this one leaves it out.
        return "Suggestion{range=" + range + ", text='" + text + "'}";
    }
}
