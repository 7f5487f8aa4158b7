package net.minecraft;

// Stand-in for Minecraft's ArmorItem (class_1738), written for this project: a piece of armour of
// a material for one slot.
public class class_1738 extends class_1792 {
    private final class_1741 material;
    private final class_8051 type;

    public class_1738(class_1741 material, class_8051 type, class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    public class_1741 getMaterial() { return material; }
    public class_8051 getType() { return type; }
    public class_1304 getSlotType() { return type.slot; }
    public int getProtection() { return material.method_48403(type); }

    /** use: worn in its slot when that slot is empty */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!user.method_6118(type.slot).method_7960()) return class_1271.method_22431(stack);
        user.method_5673(type.slot, stack.copy());
        stack.setCount(0);
        return class_1271.method_29237(stack, true);
    }

    // Stand-in for ArmorItem.Type (class_1738.class_8051): HELMET, CHESTPLATE, LEGGINGS, BOOTS.
    public enum class_8051 {
        field_41934(class_1304.field_6169),
        field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172),
        field_41937(class_1304.field_6166);

        final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }

        public class_1304 getEquipmentSlot() { return slot; }
    }
}
