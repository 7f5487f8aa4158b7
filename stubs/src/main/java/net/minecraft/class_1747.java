package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's BlockItem (class_1747), written for this project: used on a block, it
// places its block on the block's top face and calls the block's onPlaced.
public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1747> BY_BLOCK = new HashMap<>();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public class_2248 getBlock() { return block; }

    static class_1792 itemFor(class_2248 block) { return BY_BLOCK.get(block); }

    @Override
    public String getTranslationKey() { return block.getTranslationKey(); }

    @Override
    public class_1269 useOnBlock(class_1937 world, class_1657 player, class_1268 hand, class_2338 clicked) {
        class_2338 pos = world.method_8320(clicked).method_26215() ? clicked : clicked.method_10084();
        if (!world.method_8320(pos).method_26215()) return class_1269.FAIL;
        class_1799 stack = player.method_5998(hand);
        class_2680 state = block.method_9564();
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, state, player, stack);
        if (!player.method_7337()) stack.method_7934(1);
        return class_1269.field_5812;
    }
}
