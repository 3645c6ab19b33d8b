/*
 * Per-glyph render state that starts at a given position and color, with alpha and scale at 1 and
 * rotation at 0. Every change accumulates: moves add offsets, alpha and scale multiply, and
 * rotation adds degrees; only color is replaced outright.
 */
package org.belnorex.animlib.api.text;

public class TextRenderState {
    private float x;
    private float y;
    private float alpha = 1.0F;
    private float scale = 1.0F;
    private float rotationDegrees;
    private int color;

    public TextRenderState(float x, float y, int color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public float getX() {
        return x;
    }

    public void moveX(float delta) {
        this.x += delta;
    }

    public float getY() {
        return y;
    }

    public void moveY(float delta) {
        this.y += delta;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * The factor is clamped to 0..1 first, so alpha can only shrink or stay the same; for example
     * 0.5 and then 1.5 gives 0.5 * 1 = 0.5.
     */
    public void multiplyAlpha(float alpha) {
        this.alpha *= Math.max(0.0F, Math.min(1.0F, alpha));
    }

    public float getScale() {
        return scale;
    }

    /**
     * Unlike alpha, this factor is not clamped, so a zero or negative factor goes straight into
     * scale.
     */
    public void multiplyScale(float scale) {
        this.scale *= scale;
    }

    public float getRotationDegrees() {
        return rotationDegrees;
    }

    public void rotate(float degrees) {
        this.rotationDegrees += degrees;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
