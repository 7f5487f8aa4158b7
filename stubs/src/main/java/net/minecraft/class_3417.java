package net.minecraft;

// Stand-in for Minecraft's SoundEvents (class_3417), written for this project: the game's sounds the
// mod plays, under neutral ids of the stand-in's own (sounds are accepted and not played).
public final class class_3417 {
    public static final class_3414 field_14550 = of("14550");
    public static final class_3414 field_14574 = of("14574");
    public static final class_3414 field_14588 = of("14588");
    public static final class_3414 field_14639 = of("14639");
    public static final class_3414 field_14688 = of("14688");
    public static final class_3414 field_14703 = of("14703");
    public static final class_3414 field_14706 = of("14706");
    public static final class_3414 field_14709 = of("14709");
    public static final class_3414 field_14738 = of("14738");
    public static final class_3414 field_14792 = of("14792");
    public static final class_3414 field_14813 = of("14813");
    public static final class_3414 field_14833 = of("14833");
    public static final class_3414 field_14858 = of("14858");
    public static final class_3414 field_14865 = of("14865");
    public static final class_3414 field_14869 = of("14869");
    public static final class_3414 field_14879 = of("14879");
    public static final class_3414 field_14891 = of("14891");
    public static final class_3414 field_14896 = of("14896");
    public static final class_3414 field_14908 = of("14908");
    public static final class_3414 field_14941 = of("14941");
    public static final class_3414 field_14970 = of("14970");
    public static final class_3414 field_14974 = of("14974");
    public static final class_3414 field_14981 = of("14981");
    public static final class_3414 field_14993 = of("14993");
    public static final class_3414 field_15007 = of("15007");
    public static final class_3414 field_15013 = of("15013");
    public static final class_3414 field_15016 = of("15016");
    public static final class_3414 field_15026 = of("15026");
    public static final class_6880<class_3414> field_15047 = new class_6880<>(null, of("15047"));
    public static final class_3414 field_15081 = of("15081");
    public static final class_3414 field_15146 = of("15146");
    public static final class_3414 field_15149 = of("15149");
    public static final class_3414 field_15152 = of("15152");
    public static final class_3414 field_15193 = of("15193");
    public static final class_3414 field_15238 = of("15238");
    public static final class_6880<class_3414> field_17266 = new class_6880<>(null, of("17266"));
    public static final class_3414 field_19167 = of("19167");
    public static final class_3414 field_21073 = of("21073");
    public static final class_3414 field_21077 = of("21077");
    public static final class_3414 field_21866 = of("21866");
    public static final class_3414 field_21867 = of("21867");
    public static final class_3414 field_21869 = of("21869");
    public static final class_3414 field_23116 = of("23116");
    public static final class_3414 field_26940 = of("26940");
    public static final class_3414 field_26942 = of("26942");
    public static final class_3414 field_26980 = of("26980");
    public static final class_3414 field_27852 = of("27852");
    public static final class_3414 field_28563 = of("28563");
    public static final class_3414 field_33433 = of("33433");
    public static final class_3414 field_43154 = of("43154");

    private class_3417() {}

    private static class_3414 of(String number) {
        // Each sound's id here is "sound_" plus the field's number, not the game's own sound id.
        return new class_3414(new class_2960("sound_" + number));
    }
}
