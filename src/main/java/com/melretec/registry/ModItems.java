/*
 * Registers 21 items, each through item(), which hands the instance to ModRegistry.register under
 * the melretec namespace and wraps it in a RegHolder. Every field is initialised when the class is
 * first touched, either by init() from ModRegistry.init or by ModCreativeTabs reading a holder.
 * The creative tab lists these holders in its own order, so an item added here does not appear in
 * the tab until it is also added there.
 */
package com.melretec.registry;

import com.melretec.item.FabrialItem;
import com.melretec.item.NahelGemItem;
import com.melretec.item.ShardbladeItem;
import com.melretec.item.ShardplateItem;
import com.melretec.item.SphereItem;
import com.melretec.item.VoidlightItem;

import net.minecraft.class_1294;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_7923;

/**
 * Holds the registered instance of every item.
 */
public final class ModItems {

    // Spheres — one item per size, dun and infused.
    public static final RegHolder<class_1792> DUN_SPHERE_CHIP        = item("dun_sphere_chip",        new SphereItem(SphereItem.Size.CHIP,  false, new class_1792.class_1793().method_7889(64)));
    public static final RegHolder<class_1792> DUN_SPHERE_MARK        = item("dun_sphere_mark",        new SphereItem(SphereItem.Size.MARK,  false, new class_1792.class_1793().method_7889(64)));
    public static final RegHolder<class_1792> DUN_SPHERE_BROAM       = item("dun_sphere_broam",       new SphereItem(SphereItem.Size.BROAM, false, new class_1792.class_1793().method_7889(64)));
    /**
     * From here the boolean argument is true, so these three are the infused counterparts of the
     * dun sizes above; all six spheres stack to 64.
     */
    public static final RegHolder<class_1792> INFUSED_SPHERE_CHIP    = item("infused_sphere_chip",    new SphereItem(SphereItem.Size.CHIP,  true,  new class_1792.class_1793().method_7889(64)));
    public static final RegHolder<class_1792> INFUSED_SPHERE_MARK    = item("infused_sphere_mark",    new SphereItem(SphereItem.Size.MARK,  true,  new class_1792.class_1793().method_7889(64)));
    public static final RegHolder<class_1792> INFUSED_SPHERE_BROAM   = item("infused_sphere_broam",   new SphereItem(SphereItem.Size.BROAM, true,  new class_1792.class_1793().method_7889(64)));

    /**
     * Stack size 1 and rarity field_8904, the same rarity the oathgate item uses.
     */
    public static final RegHolder<class_1792> SHARDBLADE             = item("shardblade",             new ShardbladeItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    /**
     * The four shardplate pieces differ only in the slot constant from class_1738.class_8051,
     * field_41934 through field_41937, and share stack size 1 and rarity field_8904.
     */
    public static final RegHolder<class_1792> SHARDPLATE_HELMET      = item("shardplate_helmet",      new ShardplateItem(class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
    public static final RegHolder<class_1792> SHARDPLATE_CHESTPLATE  = item("shardplate_chestplate",  new ShardplateItem(class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
    public static final RegHolder<class_1792> SHARDPLATE_LEGGINGS    = item("shardplate_leggings",    new ShardplateItem(class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
    public static final RegHolder<class_1792> SHARDPLATE_BOOTS       = item("shardplate_boots",       new ShardplateItem(class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    /**
     * No setting is changed on these two, so they keep whatever class_1792.class_1793 sets by
     * default.
     */
    public static final RegHolder<class_1792> NAHEL_GEM              = item("nahel_gem",              new NahelGemItem(new class_1792.class_1793()));
    public static final RegHolder<class_1792> VOIDLIGHT              = item("voidlight",              new VoidlightItem(new class_1792.class_1793()));

    // Fabrials — one item each for their effect.
    public static final RegHolder<class_1792> FABRIAL_VIGOR          = item("fabrial_vigor",          new FabrialItem(() -> class_1294.field_5924, 0, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_SWIFTNESS      = item("fabrial_swiftness",      new FabrialItem(() -> class_1294.field_5904, 0, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_STRENGTH       = item("fabrial_strength",       new FabrialItem(() -> class_1294.field_5910, 0, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_FORTITUDE      = item("fabrial_fortitude",      new FabrialItem(() -> class_1294.field_5907, 0, new class_1792.class_1793()));
    /**
     * Leaping is the only fabrial whose int argument is 1; the other seven pass 0.
     */
    public static final RegHolder<class_1792> FABRIAL_LEAPING        = item("fabrial_leaping",        new FabrialItem(() -> class_1294.field_5913, 1, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_CLARITY        = item("fabrial_clarity",        new FabrialItem(() -> class_1294.field_5925, 0, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_DEPTHS         = item("fabrial_depths",         new FabrialItem(() -> class_1294.field_5923, 0, new class_1792.class_1793()));
    public static final RegHolder<class_1792> FABRIAL_WARMTH         = item("fabrial_warmth",         new FabrialItem(() -> class_1294.field_5918, 0, new class_1792.class_1793()));

    private ModItems() {}

    /**
     * Has no body of its own; calling it from ModRegistry.init makes the JVM run the field
     * initialisers above.
     */
    static void init() {}

    /**
     * Registers immediately under the melretec namespace. Fields run in declaration order, so
     * items register in the order they are written.
     */
    private static RegHolder<class_1792> item(String name, class_1792 item) {
        // Returns the holder from register, whose get() gives back this same item instance.
        return ModRegistry.register(class_7923.field_41178, name, item);
    }
}
