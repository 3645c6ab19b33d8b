/*
 * Factories for stateless effects that read only the context's time, glyph index, glyph count and
 * code point, so the same glyph at the same time always looks the same. Smooth effects go through
 * sin, where speed counts full cycles per second and indexOffset adds a phase per glyph. shake and
 * glitch round time into integer frames and feed them to noise, so their jumps change in steps.
 * Position effects add offsets, alpha and scale effects multiply, and colour effects replace the
 * colour outright.
 */
package org.belnorex.animlib.api.effects;

import org.belnorex.animlib.api.text.TextEffectContext;
import org.belnorex.animlib.api.text.TextRenderState;

/**
 * Built-in text effects.
 *
 * <p>Put multiple effects into one {@code AnimLib.drawText(...)} call; each effect receives
 * the same glyph context and mutates the same render state.</p>
 */
public final class AnimEffects {

    /**
     * Lets sin treat speed as cycles per second.
     */
    private static final float TWO_PI = (float) (Math.PI * 2.0);

    private AnimEffects() {
    }

    public static AnimEffect wave(float amplitude, float speed, float indexOffset) {
        return (state, ctx) -> state.moveY(sin(ctx, speed, indexOffset) * amplitude);
    }

    public static AnimEffect bounce(float amplitude, float speed, float indexOffset) {
        return (state, ctx) -> {
            float phase = sin(ctx, speed, indexOffset);
            // The negated absolute sine only lifts the glyph upward, since GUI y grows downward,
            // and returns to the baseline twice per cycle.
            state.moveY(-Math.abs(phase) * amplitude);
        };
    }

    public static AnimEffect shake(float amplitude, float speed) {
        return (state, ctx) -> {
            // Frames tick at 18 per second per unit of speed, with speed floored at 0.01; at speed
            // 1 and time 0.5 the frame is 9, and the offset holds until the frame changes.
            int frame = Math.round(ctx.getTime() * Math.max(0.01f, speed) * 18f);
            // Different salts give independent x and y within plus or minus 0.6 times amplitude.
            float x = signedNoise(ctx, frame, 17) * amplitude * 0.6f;
            float y = signedNoise(ctx, frame, 41) * amplitude * 0.6f;
            state.moveX(x);
            state.moveY(y);
        };
    }

    /**
     * Deterministic wiggle.
     * The direction is stable per character, so a label does not jitter randomly every frame.
     */
    public static AnimEffect wiggle(float amplitude, float speed, float indexOffset) {
        return (state, ctx) -> {
            // The angle is fixed per glyph; only the distance along it oscillates, with the index
            // phase doubled.
            float angle = stableAngle(ctx);
            float distance = sin(ctx, speed, indexOffset * 2f) * amplitude * 1.5f;
            state.moveX((float) Math.cos(angle) * distance);
            state.moveY((float) Math.sin(angle) * distance);
        };
    }

    public static AnimEffect swing(float amplitudeDegrees, float speed, float indexOffset) {
        return (state, ctx) -> {
            // Speed is slowed to 0.3 and the swing peaks at half the amplitude in degrees.
            float phase = sin(ctx, speed * 0.3f, indexOffset);
            state.rotate(phase * amplitudeDegrees * 0.5f);
        };
    }

    public static AnimEffect pendulum(float amplitudeDegrees, float swingRadius, float speed) {
        return (state, ctx) -> {
            // Not scaled by TWO_PI, so speed 1 means 2 radians per second, and each glyph lags 0.1
            // radian behind the previous one.
            float phase = ctx.getTime() * speed * 2.0f - ctx.getGlyphIndex() * 0.1f;
            float s = (float) Math.sin(phase);
            state.rotate(s * amplitudeDegrees);
            if (swingRadius != 0f) {
                // Moves the glyph round a circle of swingRadius in step with the rotation; skipped
                // when the radius is 0.
                state.moveX((float) Math.cos(phase) * swingRadius);
                state.moveY((float) Math.sin(phase) * swingRadius);
            }
        };
    }

    public static AnimEffect turbulence(float amplitude, float speed) {
        return (state, ctx) -> {
            float t = ctx.getTime() * speed * 2f;
            // Different time factors for x and y, plus code-point terms, make each letter trace
            // its own path.
            float x = (float) Math.sin(t * 1.7f + ctx.getGlyphIndex() * 0.31f + ctx.getCodePoint() * 0.07f);
            float y = (float) Math.sin(t * 2.3f + ctx.getGlyphIndex() * 0.27f + ctx.getCodePoint() * 0.11f);
            state.moveX(x * amplitude * 1.5f);
            state.moveY(y * amplitude * 1.5f);
        };
    }

    public static AnimEffect glitch(float frequency, float offsetProbability, float flashProbability) {
        return (state, ctx) -> {
            // Frames tick at 25 per second per unit of frequency.
            int frame = Math.round(ctx.getTime() * Math.max(0.01f, frequency) * 25.0f);
            float offsetRoll = noise(ctx, frame, 103);
            // The roll is uniform in [0, 1), so the offset shows on roughly that fraction of
            // frames for each glyph.
            if (offsetRoll < offsetProbability) {
                state.moveX(signedNoise(ctx, frame, 211) * 4.0f);
                state.moveY(signedNoise(ctx, frame, 307) * 2.0f);
            }

            float flashRoll = noise(ctx, frame, 419);
            if (flashRoll < flashProbability) {
                // The lowest 30 percent of the flash range hides the glyph: with probability 0.1,
                // rolls below 0.03 give alpha 0 and rolls from 0.03 to 0.1 give 0.3.
                state.multiplyAlpha(flashRoll < flashProbability * 0.3f ? 0.0f : 0.3f);
            }
        };
    }

    public static AnimEffect glitch(float frequency) {
        return glitch(frequency, 0.015f, 0.003f);
    }

    public static AnimEffect fade(float minAlpha, float speed, float indexOffset) {
        // fade is a pulse running at 0.32 of the given speed.
        return pulse(minAlpha, speed * 0.32f, indexOffset);
    }

    public static AnimEffect pulse(float minAlpha, float speed, float indexOffset) {
        return (state, ctx) -> {
            float phase = (sin(ctx, speed, indexOffset) + 1.0f) * 0.5f;
            // With minAlpha 0.2 and phase 0.5 the factor is 0.6; it multiplies, so other alpha
            // effects compound.
            state.multiplyAlpha(clamp(minAlpha + (1.0f - minAlpha) * phase, 0.0f, 1.0f));
        };
    }

    public static AnimEffect rainbow(float speed, float indexOffset) {
        return (state, ctx) -> {
            // With speed 0.4, offset 0.15, glyph 3 at time 1 the hue is 0.4 + 0.45 = 0.85.
            float hue = positiveModulo(ctx.getTime() * speed + ctx.getGlyphIndex() * indexOffset, 1.0f);
            state.setColor(hsvToRgb(hue, 0.75f, 1.0f));
        };
    }

    public static AnimEffect gradient(int from, int to, float speed) {
        return (state, ctx) -> {
            // Spreads 0 to 1 from first to last glyph, so index 2 of 5 gives 0.5; a single glyph
            // gets 0 and no division by zero.
            float p = ctx.getGlyphCount() <= 1
                    ? 0.0f
                    : (float) ctx.getGlyphIndex() / (ctx.getGlyphCount() - 1);
            if (speed != 0f) {
                // pingPong makes the gradient slide back and forth instead of jumping from 1 back
                // to 0.
                p = pingPong(p + ctx.getTime() * speed);
            }
            state.setColor(lerpColor(from, to, p));
        };
    }

    public static AnimEffect scalePulse(float minScale, float maxScale, float speed, float indexOffset) {
        return (state, ctx) -> {
            float phase = (sin(ctx, speed, indexOffset) + 1.0f) * 0.5f;
            state.multiplyScale(minScale + (maxScale - minScale) * phase);
        };
    }

    private static float sin(TextEffectContext ctx, float speed, float indexOffset) {
        return (float) Math.sin(ctx.getTime() * speed * TWO_PI + ctx.getGlyphIndex() * indexOffset);
    }

    private static float stableAngle(TextEffectContext ctx) {
        return noise(ctx, 0, 53) * TWO_PI;
    }

    private static float signedNoise(TextEffectContext ctx, int frame, int salt) {
        // Maps noise onto [-1, 1).
        return noise(ctx, frame, salt) * 2.0f - 1.0f;
    }

    // Deterministic integer hash of glyph, frame and salt, mapped to [0, 1).
    private static float noise(TextEffectContext ctx, int frame, int salt) {
        int h = ctx.getCodePoint() * 734287 + ctx.getGlyphIndex() * 91397 + frame * 1301 + salt;
        h ^= h >>> 15;
        h *= 739982445;
        h ^= h >>> 12;
        h *= 695872825;
        h ^= h >>> 15;
        // Keeping 24 bits makes every result exactly representable in a float.
        return (h & 0xFFFFFF) / 16777216.0f;
    }

    private static int hsvToRgb(float h, float s, float v) {
        // Hue 0.85 becomes 5.1, sector 5 and fraction 0.1; hue 1.0 wraps to 0.
        float hue = positiveModulo(h, 1.0f) * 6.0f;
        int sector = (int) Math.floor(hue);
        float f = hue - sector;
        float p = v * (1.0f - s);
        float q = v * (1.0f - s * f);
        float t = v * (1.0f - s * (1.0f - f));
        return switch (sector % 6) {
            case 0 -> rgb(v, t, p);
            case 1 -> rgb(q, v, p);
            case 2 -> rgb(p, v, t);
            case 3 -> rgb(p, q, v);
            case 4 -> rgb(t, p, v);
            default -> rgb(v, p, q);
        };
    }

    private static int rgb(float r, float g, float b) {
        int ri = Math.round(clamp(r, 0.0f, 1.0f) * 255.0f);
        int gi = Math.round(clamp(g, 0.0f, 1.0f) * 255.0f);
        int bi = Math.round(clamp(b, 0.0f, 1.0f) * 255.0f);
        return (ri << 16) | (gi << 8) | bi;
    }

    private static int lerpColor(int from, int to, float p) {
        // Only the low 24 bits of each colour are read, and the result carries no alpha byte.
        int fr = (from >> 16) & 0xFF;
        int fg = (from >> 8) & 0xFF;
        int fb = from & 0xFF;
        int tr = (to >> 16) & 0xFF;
        int tg = (to >> 8) & 0xFF;
        int tb = to & 0xFF;

        // From 0xFF0000 to 0x0000FF at p 0.5, red and blue both become round(127.5) = 128.
        int r = Math.round(fr + (tr - fr) * p);
        int g = Math.round(fg + (tg - fg) * p);
        int b = Math.round(fb + (tb - fb) * p);
        return (r << 16) | (g << 8) | b;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float positiveModulo(float value, float mod) {
        float result = value % mod;
        // Java remainder keeps the dividend's sign, so -0.25 % 1 is -0.25 and becomes 0.75.
        return result < 0f ? result + mod : result;
    }

    private static float pingPong(float t) {
        float p = positiveModulo(t, 2.0f);
        // A triangle wave: 1.5 maps to 0.5 and 2.5 to 0.5 again.
        return p <= 1.0f ? p : 2.0f - p;
    }
}
