/*
 * Renders a spren as two camera-facing squares tinted with its colour: a small bright core and a
 * larger faint halo, both pulsing in size. render splits the packed RGB colour into channels,
 * takes the camera's rotation, and calls drawQuad twice. drawQuad turns the pose toward the camera
 * and emits four full-bright vertices through quadVertex. No shadow is drawn, and the base render
 * still runs afterwards so shared entity rendering such as the name tag is kept.
 */
package com.melretec.client.render;

import com.melretec.entity.SprenEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Renders a spren as camera-facing glowing quads in its colour. */
public class SprenRenderer extends class_897<SprenEntity> {

    private static final class_2960 GLOW = new class_2960("melretec", "textures/entity/spren_glow.png");

    public SprenRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
    }

    @Override
    public void method_3936(SprenEntity spren, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int packedLight) {
        int color = spren.getColor();
        // The colour is read as 0xRRGGBB; e.g. 0x7FDBFF gives r≈0.50, g≈0.86, b=1.0.
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        Quaternionf rotation = camera.method_23767();

        // Keeps the pose changes made for the quads away from the base render call below.
        pose.method_22903();
        // Gentle pulsing glow.
        float pulse = 0.85F + 0.15F * (float) Math.sin((spren.field_6012 + partialTick) * 0.15);
        drawQuad(pose, buffers, rotation, 0.22F * pulse, r, g, b, 1.0F);
        drawQuad(pose, buffers, rotation, 0.45F * pulse, r, g, b, 0.35F); // soft outer halo
        pose.method_22909();
        super.method_3936(spren, yaw, partialTick, pose, buffers, packedLight);
    }

    private void drawQuad(class_4587 pose, class_4597 buffers, Quaternionf rotation,
                          float size, float r, float g, float b, float alpha) {
        // A buffer is fetched from the shared source for each quad, using a render layer built on
        // the glow texture.
        class_4588 vc = buffers.getBuffer(class_1921.method_42600(GLOW));
        pose.method_22903();
        // Applying the camera rotation turns the quad's local XY plane to face the viewer.
        pose.method_22907(rotation);
        Matrix4f m = pose.method_23760().method_23761();
        Matrix3f n = pose.method_23760().method_23762();
        int fullBright = 15728880;
        // size is a half-width, so the 0.22 core is 0.44 blocks across; v runs from 1 at -y to 0
        // at +y, so the texture's top is at the top of the quad.
        quadVertex(vc, m, n, -size, -size, 0, 1, r, g, b, alpha, fullBright);
        quadVertex(vc, m, n, size, -size, 1, 1, r, g, b, alpha, fullBright);
        quadVertex(vc, m, n, size, size, 1, 0, r, g, b, alpha, fullBright);
        quadVertex(vc, m, n, -size, size, 0, 0, r, g, b, alpha, fullBright);
        pose.method_22909();
    }

    private void quadVertex(class_4588 vc, Matrix4f m, Matrix3f n, float x, float y, float u, float v,
                            float r, float g, float b, float a, int light) {
        // Each vertex gets its position, colour with alpha, UV, default overlay, full-bright light
        // and a +Z normal in the rotated frame before the vertex is ended.
        vc.method_22918(m, x, y, 0).method_22915(r, g, b, a).method_22913(u, v).method_22922(class_4608.field_21444).method_22916(light).method_23763(n, 0, 0, 1).method_1344();
    }

    @Override
    public class_2960 method_3931(SprenEntity entity) {
        return GLOW;
    }
}
