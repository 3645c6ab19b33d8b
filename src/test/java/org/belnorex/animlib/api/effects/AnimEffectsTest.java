/*
 * Applies each built-in AnimEffect to a fresh TextRenderState for one glyph, then reads back
 * position, alpha, scale, rotation and colour. Each test chooses the glyph index, the glyph count
 * and the time. That lets the branches the effects depend on be hit with exact inputs: hue
 * wrap-around, the place along a gradient and its ping-pong in time, the alpha range, and values
 * held over a span of time.
 */
package org.belnorex.animlib.api.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.Map;

import org.belnorex.animlib.api.text.TextEffectContext;
import org.belnorex.animlib.api.text.TextRenderState;
import org.junit.jupiter.api.Test;

/** Job 5: the built-in effects and the rules they branch on. */
class AnimEffectsTest {

    /**
     * The state starts at the origin with colour 0x123456. The context's code point is 'a' moved
     * on by the index, and index, count and time pass through unchanged.
     */
    private static TextRenderState apply(AnimEffect effect, int index, int count, float time) {
        TextRenderState state = new TextRenderState(0f, 0f, 0x123456);
        effect.apply(state, new TextEffectContext("text", 'a' + index, index, count, time));
        return state;
    }

    /**
     * The list form lets two states be compared field by field with a single equality check.
     */
    private static List<Object> snapshot(TextRenderState s) {
        return List.of(s.getX(), s.getY(), s.getAlpha(), s.getScale(), s.getRotationDegrees(), s.getColor());
    }

    @Test
    void everyEffectChangesTheGlyph() {
        List<Object> untouched = snapshot(new TextRenderState(0f, 0f, 0x123456));
        Map<String, AnimEffect> effects = Map.ofEntries(
                Map.entry("wave", AnimEffects.wave(2f, 1f, 0.5f)),
                Map.entry("bounce", AnimEffects.bounce(2f, 1f, 0.5f)),
                Map.entry("shake", AnimEffects.shake(1f, 1f)),
                Map.entry("wiggle", AnimEffects.wiggle(1f, 1f, 0.5f)),
                Map.entry("swing", AnimEffects.swing(10f, 1f, 0.5f)),
                Map.entry("pendulum", AnimEffects.pendulum(10f, 1f, 1f)),
                Map.entry("turbulence", AnimEffects.turbulence(1f, 1f)),
                Map.entry("glitch", AnimEffects.glitch(1f, 1f, 1f)),
                Map.entry("fade", AnimEffects.fade(0.2f, 1f, 0.5f)),
                Map.entry("pulse", AnimEffects.pulse(0.2f, 1f, 0.5f)),
                Map.entry("rainbow", AnimEffects.rainbow(1f, 0.1f)),
                Map.entry("gradient", AnimEffects.gradient(0xFF0000, 0x00FF00, 0f)),
                Map.entry("scalePulse", AnimEffects.scalePulse(0.5f, 1.5f, 1f, 0.5f)));
        // At glyph 1 of 3 and 0.3 s, every effect must change at least one field. The map key
        // names whichever effect fails.
        effects.forEach((name, effect) ->
                assertNotEquals(untouched, snapshot(apply(effect, 1, 3, 0.3f)), name));
    }

    @Test
    void rainbowHueWrapsIntoOneTurnEvenBackwards() {
        int red = apply(AnimEffects.rainbow(1f, 0f), 0, 1, 0f).getColor();
        // At glyph 0 and time 0 the colour must be 0xFF4040, the one called red here.
        assertEquals(0xFF4040, red);
        // With a first argument of 1, 2 s is two whole turns and must wrap back to the same
        // colour.
        assertEquals(red, apply(AnimEffects.rainbow(1f, 0f), 0, 1, 2f).getColor());
        // With the first argument negated, 0.25 s is −0.25 of a turn, which wraps to 0.75. It must
        // match the forward colour at 0.75 s.
        assertEquals(apply(AnimEffects.rainbow(1f, 0f), 0, 1, 0.75f).getColor(),
                apply(AnimEffects.rainbow(-1f, 0f), 0, 1, 0.25f).getColor());
    }

    @Test
    void gradientRunsFirstToLastPingPongsInTimeAndGivesOneGlyphTheStart() {
        AnimEffect still = AnimEffects.gradient(0x000000, 0x0000FF, 0f);
        assertEquals(0x000000, apply(still, 0, 3, 5f).getColor());
        // The middle of three glyphs sits at 0.5 along the gradient: 255 × 0.5 = 127.5, expected
        // as 0x80.
        assertEquals(0x000080, apply(still, 1, 3, 5f).getColor());
        assertEquals(0x0000FF, apply(still, 2, 3, 5f).getColor());
        // A lone glyph gets the start colour. In the next check, 0.7 × 255 = 178.5 is expected as
        // 0xB3.
        assertEquals(0x000000, apply(still, 0, 1, 5f).getColor());
        // 0 + 1.3 s at speed 1 comes back from the end to 0.7.
        assertEquals(0x0000B3, apply(AnimEffects.gradient(0x000000, 0x0000FF, 1f), 0, 3, 1.3f).getColor());
    }

    @Test
    void pulseAndFadeKeepAlphaBetweenTheirMinimumAndOne() {
        for (AnimEffect effect : List.of(AnimEffects.pulse(0.2f, 1f, 0f), AnimEffects.fade(0.2f, 1f, 0f))) {
            float min = 1f;
            float max = 0f;
            // Stepping by 0.01 s over 4 s samples each curve finely enough to find its lowest and
            // highest alpha within 0.01.
            for (float t = 0f; t < 4f; t += 0.01f) {
                float alpha = apply(effect, 0, 1, t).getAlpha();
                min = Math.min(min, alpha);
                max = Math.max(max, alpha);
            }
            // The first argument, 0.2, is the lowest alpha reached, and the highest is full
            // opacity.
            assertEquals(0.2f, min, 0.01f);
            assertEquals(1f, max, 0.01f);
        }
    }

    @Test
    void shakeAndGlitchHoldWithinAFrameAndRepeatForTheSameInput() {
        for (AnimEffect effect : List.of(AnimEffects.shake(1f, 1f), AnimEffects.glitch(1f, 1f, 0f))) {
            // The inputs are glyph 2 of 4 at 1.0 s. The same input twice must give the same state,
            // and 1.01 s must still match. 1.2 s must differ, so the offsets hold still over short
            // spans instead of changing on every call.
            List<Object> frame = snapshot(apply(effect, 2, 4, 1.0f));
            assertEquals(frame, snapshot(apply(effect, 2, 4, 1.0f)));
            assertEquals(frame, snapshot(apply(effect, 2, 4, 1.01f)));
            assertNotEquals(frame, snapshot(apply(effect, 2, 4, 1.2f)));
        }
    }
}
