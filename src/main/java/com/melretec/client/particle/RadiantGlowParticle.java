/*
 * A short-lived, full-bright spark that keeps its spawn velocity with little damping, then shrinks
 * and fades linearly over a 10–19 tick life. The velocity is used exactly as given, with no random
 * jitter, so the spawning code fully controls direction. The nested Provider creates each spark
 * with the registered sprite set.
 */
package com.melretec.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class RadiantGlowParticle extends class_4003 {

    protected RadiantGlowParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        // The 0.98 multiplier lets the spark travel nearly unslowed for its short life.
        this.field_28786 = 0.98F;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        this.field_17867 = 0.22F + this.field_3840.method_43057() * 0.14F;
        this.field_3847 = 10 + this.field_3840.method_43048(10);
        this.field_3844 = 0.0F;
        this.field_3861 = 0.85F;
        this.field_3842 = 0.97F;
        this.field_3859 = 1.0F;
        this.field_3841 = 1.0F;
        this.method_18140(sprites);
        this.field_3862 = false;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Alpha falls linearly from 1 to 0 over the life, and the size shrinks by 5% per tick, to
        // about 0.6 times after 10 ticks.
        this.field_3841 = 1.0F - (float) this.field_3866 / this.field_3847;
        this.field_17867 *= 0.95F;
    }

    @Override
    public int method_3068(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        // Translucent sheet so the fading alpha is blended.
        return class_3999.field_17829;
    }

    public record Provider(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double vx, double vy, double vz) {
            return new RadiantGlowParticle(level, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
