/*
 * Registers four entity types, each built from a constructor reference and a category, then sized,
 * given an int setting and finished with method_5905 using the same string as its registry path.
 * ModRegistry.init later registers default attributes for all four, which needs these holders to
 * be filled first.
 */
package com.melretec.registry;

import com.melretec.entity.FusedEntity;
import com.melretec.entity.IllusionEntity;
import com.melretec.entity.SprenEntity;
import com.melretec.entity.ThunderclastEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7923;

public final class ModEntities {

    /**
     * ILLUSION and SPREN use category field_17715, while FUSED and THUNDERCLAST use field_6302.
     */
    public static final RegHolder<class_1299<IllusionEntity>> ILLUSION =
        ModRegistry.register(class_7923.field_41177, "illusion",
            class_1299.class_1300.<IllusionEntity>method_5903(IllusionEntity::new, class_1311.field_17715)
                .method_17687(0.6f, 1.8f)
                .method_27299(10)
                .method_5905("illusion"));

    public static final RegHolder<class_1299<FusedEntity>> FUSED =
        ModRegistry.register(class_7923.field_41177, "fused",
            class_1299.class_1300.<FusedEntity>method_5903(FusedEntity::new, class_1311.field_6302)
                .method_17687(0.7f, 2.0f)
                .method_27299(10)
                .method_5905("fused"));

    /**
     * THUNDERCLAST is the only type that calls method_19947, and it passes 12 rather than 10 to
     * method_27299, as SPREN also does.
     */
    public static final RegHolder<class_1299<ThunderclastEntity>> THUNDERCLAST =
        ModRegistry.register(class_7923.field_41177, "thunderclast",
            class_1299.class_1300.<ThunderclastEntity>method_5903(ThunderclastEntity::new, class_1311.field_6302)
                .method_17687(1.6f, 4.2f)
                .method_27299(12)
                .method_19947()
                .method_5905("thunderclast"));

    public static final RegHolder<class_1299<SprenEntity>> SPREN =
        ModRegistry.register(class_7923.field_41177, "spren",
            class_1299.class_1300.<SprenEntity>method_5903(SprenEntity::new, class_1311.field_17715)
                .method_17687(0.4f, 0.4f)
                .method_27299(12)
                .method_5905("spren"));

    private ModEntities() {}

    static void init(){}
}
