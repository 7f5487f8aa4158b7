package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

// Stand-in for Minecraft's EntityArgumentType (class_2186), written for this project: a single
// player, by name, @s or @p.
public class class_2186 implements ArgumentType<class_2300> {
    public static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));

    private class_2186() {}

    /** player */
    public static class_2186 method_9305() { return new class_2186(); }

    @Override
    public class_2300 parse(StringReader reader) {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            // Any @ word parses here and later finds no player; the game rejects unknown selector
            // types when parsing.
            return new class_2300("@" + reader.readUnquotedString());
        }
        return new class_2300(reader.readUnquotedString());
    }

    /** getPlayer */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String s = context.getArgument(name, class_2300.class).selector();
        class_3222 found = switch (s) {
            case "@s" -> source.getPlayer();
            case "@p" -> source.getWorld().method_18456().stream()
                    .min(Comparator.comparingDouble(p -> p.method_5707(source.getPosition()))).orElse(null);
            // Looked up by name only; the game also takes a player's UUID.
            default -> source.method_9211().method_3760().getPlayer(s);
        };
        if (found == null) throw PLAYER_NOT_FOUND.create();
        return found;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> names = new ArrayList<>(List.of("@p", "@s"));
        if (context.getSource() instanceof class_2168 source) {
            for (class_3222 p : source.method_9211().method_3760().method_14571()) names.add(p.method_7334().getName());
        }
        return class_2172.method_9264(names.stream(), builder);
    }
}
