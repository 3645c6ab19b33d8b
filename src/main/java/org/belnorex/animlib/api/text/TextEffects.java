/*
 * Static factories that return TextEffect lambdas, which offset, rotate, scale, fade or recolor a
 * glyph's TextRenderState. Each one reads the context's time, glyph index, glyph count and code
 * point. Smooth effects share the sin helper, whose glyph index times spacing term shifts the
 * phase so motion travels along the text. Jittery effects use a deterministic integer hash, so a
 * given glyph at a given quantized frame always gets the same offset. Colors are packed 0xRRGGBB
 * ints built by HSV conversion or channel interpolation. The class holds no state.
 */
package org.belnorex.animlib.api.text;

public final class TextEffects {
    private static final float TWO_PI = (float) (Math.PI * 2.0);

    private TextEffects() {
    }

    public static TextEffect wave(float amplitude, float speed, float spacing) {
        // Vertical offset in [-amplitude, amplitude]; speed is in cycles per time unit because sin
        // multiplies by TWO_PI.
        return (state, context) -> state.moveY(sin(context, speed, spacing) * amplitude);
    }

    public static TextEffect bounce(float amplitude, float speed, float spacing) {
        // Negated absolute sine keeps the offset on one side of the baseline, giving two hops per
        // sine cycle.
        return (state, context) -> state.moveY(-Math.abs(sin(context, speed, spacing)) * amplitude);
    }

    public static TextEffect shake(float amplitude, float speed) {
        return (state, context) -> {
            // Time is quantized into steps so the offset holds between steps. Example: time 1,
            // speed 1 gives step 18. Speeds below 0.01, including zero or negative, are raised to
            // 0.01.
            int step = Math.round(context.getTime() * Math.max(0.01f, speed) * 18f);
            // Distinct salts 17 and 41 decorrelate X from Y; each offset lies within ±0.6 ×
            // amplitude.
            float x = signedNoise(context, step, 17) * amplitude * 0.6f;
            float y = signedNoise(context, step, 41) * amplitude * 0.6f;
            state.moveX(x);
            state.moveY(y);
        };
    }

    public static TextEffect wiggle(float amplitude, float speed, float spacing) {
        return (state, context) -> {
            // Frame 0 makes the direction constant per glyph, so each glyph oscillates along its
            // own fixed line.
            float direction = stableAngle(context);
            float distance = sin(context, speed, spacing * 2f) * amplitude * 1.5f;
            state.moveX((float) Math.cos(direction) * distance);
            state.moveY((float) Math.sin(direction) * distance);
        };
    }

    public static TextEffect swing(float angleDegrees, float speed, float spacing) {
        return (state, context) -> state.rotate(sin(context, speed * 0.3f, spacing) * angleDegrees * 0.5f);
    }

    public static TextEffect pendulum(float angleDegrees, float radius, float speed) {
        return (state, context) -> {
            // Unlike sin(), speed is not scaled by 2π here, so speed 1 gives a period of π; each
            // later glyph lags by 0.1 radians.
            float phase = context.getTime() * speed * 2f - context.getGlyphIndex() * 0.1f;
            float wave = (float) Math.sin(phase);
            state.rotate(wave * angleDegrees);
            // A zero radius skips translation and leaves a pure rotation.
            if (radius != 0f) {
                state.moveX((float) Math.cos(phase) * radius);
                state.moveY((float) Math.sin(phase) * radius);
            }
        };
    }

    public static TextEffect turbulence(float amplitude, float speed) {
        return (state, context) -> {
            float t = context.getTime() * speed * 2f;
            // Mixing in the code point makes different characters at the same index drift
            // differently; the unequal 1.7 and 2.3 multipliers keep X and Y out of step.
            float x = (float) Math.sin(t * 1.7f + context.getGlyphIndex() * 0.31f + context.getCodePoint() * 0.07f);
            float y = (float) Math.sin(t * 2.3f + context.getGlyphIndex() * 0.27f + context.getCodePoint() * 0.11f);
            state.moveX(x * amplitude * 1.5f);
            state.moveY(y * amplitude * 1.5f);
        };
    }

    public static TextEffect glitch(float frequency, float jitterChance, float blinkChance) {
        return (state, context) -> {
            // Frame rate is 25 × frequency per time unit, with frequency floored at 0.01.
            int frame = Math.round(context.getTime() * Math.max(0.01f, frequency) * 25f);
            float jitterRoll = noise(context, frame, 103);
            // noise is spread over [0,1), so jitterChance acts as the per-frame probability of a
            // ±4 by ±2 offset.
            if (jitterRoll < jitterChance) {
                state.moveX(signedNoise(context, frame, 211) * 4f);
                state.moveY(signedNoise(context, frame, 307) * 2f);
            }
            float blinkRoll = noise(context, frame, 419);
            if (blinkRoll < blinkChance) {
                // The lowest 30% of the blink range hides the glyph and the rest dims it. With
                // blinkChance 0.1, a roll below 0.03 gives alpha 0 and a roll from 0.03 to 0.1
                // gives 0.3.
                state.multiplyAlpha(blinkRoll < blinkChance * 0.3f ? 0f : 0.3f);
            }
        };
    }

    public static TextEffect glitch(float frequency) {
        return glitch(frequency, 0.015f, 0.003f);
    }

    public static TextEffect fade(float minAlpha, float speed, float spacing) {
        // Same alpha curve as pulse at 0.32 times the speed.
        return pulse(minAlpha, speed * 0.32f, spacing);
    }

    public static TextEffect pulse(float minAlpha, float speed, float spacing) {
        return (state, context) -> {
            // Sine mapped to [0,1]. With minAlpha 0.2 and wave 0.5 the factor is 0.6; the clamp
            // covers minAlpha outside [0,1].
            float wave = (sin(context, speed, spacing) + 1f) * 0.5f;
            state.multiplyAlpha(clamp(minAlpha + (1f - minAlpha) * wave, 0f, 1f));
        };
    }

    public static TextEffect rainbow(float speed, float spacing) {
        return (state, context) -> {
            // Hue wraps into [0,1); spacing 0.1 spreads ten glyphs across the whole spectrum.
            float hue = positiveModulo(context.getTime() * speed + context.getGlyphIndex() * spacing, 1f);
            state.setColor(hsvToRgb(hue, 0.75f, 1f));
        };
    }

    public static TextEffect gradient(int fromColor, int toColor, float speed) {
        return (state, context) -> {
            // Position along the text: five glyphs get 0, 0.25, 0.5, 0.75, 1. A single glyph gets
            // 0, which avoids dividing by zero.
            float base = context.getGlyphCount() <= 1 ? 0f : (float) context.getGlyphIndex() / (context.getGlyphCount() - 1);
            // A nonzero speed scrolls the position and wraps it, so the colors jump from toColor
            // back to fromColor.
            float t = speed == 0f ? base : positiveModulo(base + context.getTime() * speed, 1f);
            state.setColor(lerpColor(fromColor, toColor, t));
        };
    }

    public static TextEffect scalePulse(float minScale, float maxScale, float speed, float spacing) {
        return (state, context) -> {
            float wave = (sin(context, speed, spacing) + 1f) * 0.5f;
            state.multiplyScale(minScale + (maxScale - minScale) * wave);
        };
    }

    private static float sin(TextEffectContext context, float speed, float spacing) {
        // Phase is time × speed × 2π plus glyph index × spacing.
        return (float) Math.sin(context.getTime() * speed * TWO_PI + context.getGlyphIndex() * spacing);
    }

    private static float stableAngle(TextEffectContext context) {
        return noise(context, 0, 53) * TWO_PI;
    }

    private static float signedNoise(TextEffectContext context, int frame, int salt) {
        // Maps [0,1) to [-1,1).
        return noise(context, frame, salt) * 2f - 1f;
    }

    // Deterministic integer hash of glyph, frame and salt, mapped to [0, 1)
    private static float noise(TextEffectContext context, int frame, int salt) {
        // Int products wrap modulo 2^32 under Java rules; the xor-shift and multiply rounds that
        // follow spread every input bit across the word.
        int value = context.getCodePoint() * 734287
                + context.getGlyphIndex() * 91397
                + frame * 1301
                + salt;
        value ^= (value >>> 15);
        value *= 0x2c1b3c6d;
        value ^= (value >>> 12);
        value *= 0x297a2d39;
        value ^= (value >>> 15);
        // The low 24 bits divided by 2^24 give a value in [0,1).
        return (value & 0x00ffffff) / 16_777_216f;
    }

    private static int hsvToRgb(float hue, float saturation, float value) {
        // h falls in [0,6): sector picks one of six hue segments and f is the position inside it.
        float h = positiveModulo(hue, 1f) * 6f;
        int sector = (int) Math.floor(h);
        float f = h - sector;
        float p = value * (1f - saturation);
        float q = value * (1f - saturation * f);
        float t = value * (1f - saturation * (1f - f));
        int rgb;
        // Example: hue 0 with saturation 0.75 and value 1 gives p = t = 0.25, so rgb(1, 0.25,
        // 0.25) yields (255, 64, 64).
        switch (sector % 6) {
            case 0 -> rgb = rgb(value, t, p);
            case 1 -> rgb = rgb(q, value, p);
            case 2 -> rgb = rgb(p, value, t);
            case 3 -> rgb = rgb(p, q, value);
            case 4 -> rgb = rgb(t, p, value);
            default -> rgb = rgb(value, p, q);
        }
        return rgb;
    }

    private static int rgb(float red, float green, float blue) {
        int r = Math.round(clamp(red, 0f, 1f) * 255f);
        int g = Math.round(clamp(green, 0f, 1f) * 255f);
        int b = Math.round(clamp(blue, 0f, 1f) * 255f);
        // No alpha byte; the top eight bits stay zero.
        return (r << 16) | (g << 8) | b;
    }

    private static int lerpColor(int fromColor, int toColor, float t) {
        // Alpha bits of both inputs are discarded. Callers in this class pass t in [0,1], so
        // channels stay in 0 to 255.
        int fromR = (fromColor >> 16) & 0xFF;
        int fromG = (fromColor >> 8) & 0xFF;
        int fromB = fromColor & 0xFF;
        int toR = (toColor >> 16) & 0xFF;
        int toG = (toColor >> 8) & 0xFF;
        int toB = toColor & 0xFF;
        int r = Math.round(fromR + (toR - fromR) * t);
        int g = Math.round(fromG + (toG - fromG) * t);
        int b = Math.round(fromB + (toB - fromB) * t);
        return (r << 16) | (g << 8) | b;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float positiveModulo(float value, float modulo) {
        // Java's % keeps the dividend's sign, e.g. -0.25 % 1 is -0.25, which is then shifted to
        // 0.75.
        float result = value % modulo;
        return result < 0f ? result + modulo : result;
    }
}
