/*
 * A client particle that drifts gently upward as a soft light-blue puff, fading in fast, then
 * fading out while it swells over a 35–69 tick life. It ignores gravity and terrain, draws at full
 * brightness on the translucent sheet, and the nested Provider passes the registered sprite set to
 * each new particle.
 */
package com.melretec.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MelretecMistParticle extends class_4003 {

    protected MelretecMistParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        // Velocity is multiplied by 0.94 each tick, so the small random drift and upward lift die
        // away.
        this.field_28786 = 0.94F;
        this.field_3852 = vx + (this.field_3840.method_43058() - 0.5) * 0.02;
        // Adds an upward bias of 0.015 to 0.035 on top of the given vertical velocity.
        this.field_3869 = vy + 0.015 + this.field_3840.method_43058() * 0.02;
        this.field_3850 = vz + (this.field_3840.method_43058() - 0.5) * 0.02;
        this.field_17867 = 0.28F + this.field_3840.method_43057() * 0.3F;
        this.field_3847 = 35 + this.field_3840.method_43048(35);
        this.field_3844 = 0.0F;
        // One shade factor of 0.85–1.0 scales all three channels, so puffs vary in brightness but
        // keep the same tint.
        float shade = 0.85F + this.field_3840.method_43057() * 0.15F;
        this.field_3861 = 0.55F * shade;
        this.field_3842 = 0.85F * shade;
        this.field_3859 = 1.0F * shade;
        // Starts invisible; the tick method sets the alpha from then on.
        this.field_3841 = 0.0F;
        this.method_18140(sprites);
        this.field_3862 = false;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Alpha rises linearly to 0.75 over the first fifth of the life, then falls to 0 at the
        // end; e.g. progress 0.1 gives 0.375, and progress 0.6 gives 0.75*(1-0.4/0.8) = 0.375.
        float progress = (float) this.field_3866 / this.field_3847;
        if (progress < 0.2F) {
            this.field_3841 = progress / 0.2F * 0.75F;
        } else {
            this.field_3841 = 0.75F * (1.0F - (progress - 0.2F) / 0.8F);
        }
        // Grows 1.5% per tick, compounding to about 1.7 times the size after 35 ticks.
        this.field_17867 *= 1.015F;
    }

    @Override
    public int method_3068(float partialTick) {
        // Packed light value for full brightness, so the mist glows in the dark.
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public record Provider(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double vx, double vy, double vz) {
            return new MelretecMistParticle(level, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
