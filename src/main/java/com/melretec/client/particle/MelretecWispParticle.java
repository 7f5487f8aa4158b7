/*
 * A small client wisp that shoots up and outward from its spawn velocity, slows quickly, and fades
 * over a 20–44 tick life. Like the mist, it has no gravity or terrain collision, draws full-bright
 * on the translucent sheet, and is built by the nested Provider with the registered sprites.
 */
package com.melretec.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MelretecWispParticle extends class_4003 {

    protected MelretecWispParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        // A 0.9 per-tick velocity multiplier makes the initial burst die off fast.
        this.field_28786 = 0.9F;
        // Horizontal velocity is amplified 1.5 times, and vertical velocity gets an extra
        // 0.06–0.11 lift.
        this.field_3852 = vx * 1.5;
        this.field_3869 = vy + 0.06 + this.field_3840.method_43058() * 0.05;
        this.field_3850 = vz * 1.5;
        this.field_17867 = 0.14F + this.field_3840.method_43057() * 0.14F;
        this.field_3847 = 20 + this.field_3840.method_43048(25);
        this.field_3844 = 0.0F;
        this.field_3861 = 0.75F;
        this.field_3842 = 0.95F;
        this.field_3859 = 1.0F;
        this.field_3841 = 0.9F;
        this.method_18140(sprites);
        this.field_3862 = false;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        float progress = (float) this.field_3866 / this.field_3847;
        // Alpha follows 0.9*(1 - p²), so the wisp stays bright early and drops sharply near the
        // end; e.g. at half life the alpha is 0.9*0.75 = 0.675.
        this.field_3841 = 0.9F * (1.0F - progress * progress);
    }

    @Override
    public int method_3068(float partialTick) {
        // Full-bright packed light, independent of the surrounding light level.
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public record Provider(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double vx, double vy, double vz) {
            return new MelretecWispParticle(level, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
