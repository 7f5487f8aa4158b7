package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's CommandManager (class_2170), written for this project: the dispatcher,
// running a typed command with the game's error reporting, and the game's own commands that jobs
// use for input: give, summon, tp, setblock, kill.
public class class_2170 {
    private static final DynamicCommandExceptionType UNKNOWN_ID = new DynamicCommandExceptionType(id -> class_2561.method_43470("Unknown id: " + id));
    private static final ArgumentType<class_2960> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        class_2960 id = class_2960.method_12829(reader.getString().substring(start, reader.getCursor()));
        if (id == null) throw UNKNOWN_ID.createWithContext(reader, reader.getString().substring(start, reader.getCursor()));
        return id;
    };
    /** A coordinate or angle: a number, or ~ / ~n relative to where the source stands or looks (the x, y, z, yaw or pitch in turn). */
    private static final ArgumentType<String> COORD = reader -> {
        // No ^ local coordinates here, which the game's position argument accepts.
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '~') reader.skip();
        if (reader.canRead() && reader.peek() != ' ') reader.readDouble();
        return reader.getString().substring(start, reader.getCursor());
    };

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        registerGameCommands();
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command as typed (without the slash); errors go back to the source as the game shows them. */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.trim(), source);
        } catch (CommandSyntaxException e) {
            // The message, then the context with the rest of the typed input before "<--[HERE]".
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            String context = e.getContext();
            // Plain text here, where the game underlines the rest of the input in red.
            if (context != null) source.method_9213(class_2561.method_43470(context.substring(0, context.length() - 9)
                    + e.getInput().substring(Math.min(e.getInput().length(), e.getCursor())) + "<--[HERE]"));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            e.printStackTrace();
            return 0;
        }
    }

    public List<String> suggest(class_2168 source, String partial) {
        ParseResults<class_2168> parse = dispatcher.parse(partial, source);
        List<String> out = new ArrayList<>();
        for (Suggestion s : dispatcher.getCompletionSuggestions(parse).join().getList()) out.add(s.getText());
        return out;
    }

    private static double coord(CommandContext<class_2168> ctx, String name, double base) {
        String s = ctx.getArgument(name, String.class);
        if (s.startsWith("~")) return base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
        return Double.parseDouble(s);
    }

    private static class_243 position(CommandContext<class_2168> ctx) {
        class_243 base = ctx.getSource().getPosition();
        return new class_243(coord(ctx, "x", base.field_1352), coord(ctx, "y", base.field_1351), coord(ctx, "z", base.field_1350));
    }

    private RequiredArgumentBuilder<class_2168, String> xyz(com.mojang.brigadier.Command<class_2168> command) {
        return method_9244("x", COORD).then(method_9244("y", COORD).then(method_9244("z", COORD).executes(command)));
    }

    private void registerGameCommands() {
        // No upper bound on count here; the game refuses more than a hundred stacks.
        dispatcher.register(method_9247("give").requires(s -> s.method_9259(2))
                .then(method_9244("player", class_2186.method_9305()).then(method_9244("item", ID)
                        .executes(ctx -> give(ctx, 1))
                        .then(method_9244("count", IntegerArgumentType.integer(1)).executes(ctx -> give(ctx, IntegerArgumentType.getInteger(ctx, "count")))))));
        dispatcher.register(method_9247("summon").requires(s -> s.method_9259(2))
                .then(method_9244("entity", ID)
                        .executes(ctx -> summon(ctx, ctx.getSource().getPosition()))
                        .then(xyz(ctx -> summon(ctx, position(ctx))))));
        // Only coordinates for the source player; the game's tp also takes target entities and
        // destinations.
        dispatcher.register(method_9247("tp").requires(s -> s.method_9259(2))
                .then(method_9244("x", COORD).then(method_9244("y", COORD).then(method_9244("z", COORD).executes(ctx -> tp(ctx, false))
                        .then(method_9244("yaw", COORD).then(method_9244("pitch", COORD).executes(ctx -> tp(ctx, true))))))));
        dispatcher.register(method_9247("setblock").requires(s -> s.method_9259(2))
                .then(method_9244("x", COORD).then(method_9244("y", COORD).then(method_9244("z", COORD).then(method_9244("block", ID).executes(ctx -> {
                    class_2248 block = class_7923.field_41175.get(ctx.getArgument("block", class_2960.class));
                    if (block == null) throw UNKNOWN_ID.create(ctx.getArgument("block", class_2960.class));
                    class_243 p = position(ctx);
                    class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
                    if (!ctx.getSource().getWorld().method_8652(pos, block.method_9564(), 3)) {
                        ctx.getSource().method_9213(class_2561.method_43470("Could not set the block"));
                        return 0;
                    }
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Changed the block at " + pos), true);
                    return 1;
                }))))));
        // Without a target, only a player source can be killed, where the game kills whatever
        // entity runs it; the target here is one player, not any entities.
        dispatcher.register(method_9247("kill").requires(s -> s.method_9259(2))
                .executes(ctx -> kill(ctx.getSource(), ctx.getSource().method_9207()))
                .then(method_9244("player", class_2186.method_9305()).executes(ctx -> kill(ctx.getSource(), class_2186.method_9315(ctx, "player")))));
    }

    private static int give(CommandContext<class_2168> ctx, int count) throws CommandSyntaxException {
        class_3222 player = class_2186.method_9315(ctx, "player");
        class_2960 id = ctx.getArgument("item", class_2960.class);
        class_1792 item = class_7923.field_41178.get(id);
        if (item == null) throw UNKNOWN_ID.create(id);
        int left = count;
        while (left > 0) {
            int n = Math.min(left, item.getMaxCount());
            class_1799 stack = new class_1799(item, n);
            if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
            left -= n;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " [").method_10852(new class_1799(item).getName())
                .method_10852(class_2561.method_43470("] to " + player.method_7334().getName())), true);
        return count;
    }

    /** tp: to the coordinates, turned to the yaw and pitch where given (~ keeps or adds to the player's own). */
    private static int tp(CommandContext<class_2168> ctx, boolean rotate) throws CommandSyntaxException {
        class_243 p = position(ctx);
        class_3222 player = ctx.getSource().method_9207();
        player.method_5859(p.field_1352, p.field_1351, p.field_1350);
        if (rotate) {
            player.setYaw((float) coord(ctx, "yaw", player.method_36454()));
            player.setPitch((float) coord(ctx, "pitch", player.method_36455()));
        }
        player.method_18799(class_243.field_1353);
        ctx.getSource().method_9226(() -> class_2561.method_43470(String.format("Teleported %s to %.2f, %.2f, %.2f",
                player.method_7334().getName(), p.field_1352, p.field_1351, p.field_1350)), true);
        return 1;
    }

    private static int summon(CommandContext<class_2168> ctx, class_243 pos) throws CommandSyntaxException {
        class_2960 id = ctx.getArgument("entity", class_2960.class);
        class_1299<?> type = class_7923.field_41177.get(id);
        class_1297 entity = type == null ? null : type.method_5883(ctx.getSource().getWorld());
        if (entity == null) throw UNKNOWN_ID.create(id);
        // Any position is accepted here; the game rejects ones outside the world.
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
        if (entity instanceof class_1308 mob) mob.method_5943(ctx.getSource().getWorld(), new class_1266(), class_3730.COMMAND, null, null);
        ctx.getSource().getWorld().method_8649(entity);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Summoned new ").method_10852(entity.method_5476()), true);
        return 1;
    }

    private static int kill(class_2168 source, class_3222 player) {
        player.method_5643(player.method_48923().genericKill(), Float.MAX_VALUE);
        source.method_9226(() -> class_2561.method_43470("Killed " + player.method_7334().getName()), true);
        return 1;
    }
}
