package net.minecraft;

// Stand-in for Minecraft's SwordItem (class_1829), written for this project: its attack damage is
// the material's plus its own; a hit wears it.
public class class_1829 extends class_1792 {
    private final class_1832 material;
    private final float attackDamage;
    private final float attackSpeed;

    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1793 settings) {
        super(settings);
        this.material = material;
        this.attackDamage = attackDamage + material.method_8028();
        this.attackSpeed = attackSpeed;
    }

    public float getAttackDamage() { return attackDamage; }
    public class_1832 getMaterial() { return material; }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));
        return true;
    }
}
