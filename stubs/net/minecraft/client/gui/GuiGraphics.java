// Stand-in for the game's GUI renderer; a game install brings the real one. It draws nothing: it
// records every draw, with where the current pose puts it, so that a run can print the draws and a
// test can read them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {

    /**
     * One draw: {@code kind} is "text", "texture" or "fill", {@code content} the text, the texture
     * id or the fill's size; x and y are where the pose puts the draw's top-left corner, rotation
     * and scale those of the pose; color is 0xAARRGGBB (for a texture, the shader color that
     * setColor set).
     */
    public record Draw(String kind, String content, float x, float y, float rotationDegrees, float scale, int color) {
        public float alpha() {
            return (color >>> 24) / 255f;
        }

        @Override
        public String toString() {
            return String.format("%-7s %-40s at (%7.2f, %7.2f) rot %7.2f scale %.3f color %08X alpha %.2f",
                    kind, '"' + content + '"', x, y, rotationDegrees, scale, color, alpha());
        }
    }

    private final PoseStack pose = new PoseStack();
    private final List<Draw> draws = new ArrayList<>();
    private int shaderColor = 0xFFFFFFFF;

    public PoseStack pose() {
        return pose;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color);
        return x + font.width(text);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v,
                     int width, int height, int textureWidth, int textureHeight) {
        record("texture", texture.toString(), x, y, shaderColor);
    }

    public void setColor(float red, float green, float blue, float alpha) {
        shaderColor = channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    /** Everything drawn so far, in order. */
    public List<Draw> draws() {
        return draws;
    }

    private void record(String kind, String content, int x, int y, int color) {
        Matrix4f m = pose.last();
        Vector3f at = m.transformPosition(new Vector3f(x, y, 0f));
        float rotation = (float) Math.toDegrees(Math.atan2(m.m01(), m.m00()));
        float scale = (float) Math.hypot(m.m00(), m.m01());
        draws.add(new Draw(kind, content, at.x, at.y, rotation, scale, color));
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
