package net.minecraft;

// Stand-in for Minecraft's TradeOutputSlot (class_1727), written for this project: the slot whose
// result a player takes to complete a trade.
public class class_1727 {
    private final class_1646 merchant;

    public class_1727(class_1646 merchant) {
        this.merchant = merchant;
    }

    public class_1646 getMerchant() { return merchant; }

    /** onTakeItem: the player takes the trade's result. */
    public void method_7667(class_1657 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
    }
}
