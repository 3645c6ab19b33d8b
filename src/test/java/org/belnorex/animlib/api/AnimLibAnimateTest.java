/*
 * Drives animated values through AnimLib.animate and each screen's ScreenAnimator. The animator is
 * ticked by hand with chosen deltas, and the values the bound setters received are read back. The
 * last test checks that every Easing curve starts at 0, ends at 1 and has its own shape. JUnit
 * runs each test method on its own instance, so each test gets a new screen and an empty seen
 * list. Within one test the animator is shared, so later counts include values still registered
 * from earlier starts.
 */
package org.belnorex.animlib.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

import org.belnorex.animlib.client.AnimLibTestScreen;
import org.belnorex.animlib.core.Time;
import org.belnorex.animlib.runtime.animation.animation.Easing;
import org.belnorex.animlib.runtime.animator.ScreenAnimator;
import org.junit.jupiter.api.Test;

/** Jobs 7 and 8: values animated through AnimLib.animate and the screen's animator, and the easings. */
class AnimLibAnimateTest {
    private final Screen screen = new AnimLibTestScreen();
    private final List<Float> seen = new ArrayList<>();

    @Test
    void boundSetterGetsEasedValuesThenTheEndAndTheValueLeaves() {
        List<Float> other = new ArrayList<>();
        // easeIn is cubic, so halfway through the 1 s duration the value is 0.5³ × 8 = 1, and the
        // second tick reaches the end, 8.
        AnimLib.animate(screen).from(0f).to(8f).duration(1f).easeIn().bind(seen::add).start();
        // The expected values, 2 and then 0, match a linear run from 4 down to 0 over 1 s.
        AnimLib.animate(screen).value(4f, 0f, 1f, other::add);
        ScreenAnimator animator = AnimLib.animator(screen);
        assertEquals(2, animator.getValues().size());

        animator.tick(0.5f);
        animator.tick(0.5f);
        assertEquals(List.of(1f, 8f), seen);
        assertEquals(List.of(2f, 0f), other);
        // Both values finished on the second tick, so the animator must have dropped them.
        assertTrue(animator.getValues().isEmpty());
    }

    @Test
    void startWithoutBindThrowsAndRegistersNothing() {
        // Starting with nothing bound must fail and leave the animator holding no value.
        assertThrows(IllegalStateException.class, () -> AnimLib.animate(screen).to(1f).start());
        assertTrue(AnimLib.animator(screen).getValues().isEmpty());
    }

    @Test
    void repeatLoopAndPingPongFollowTheirModes() {
        ScreenAnimator animator = AnimLib.animator(screen);
        // The expected values treat a 1 s run as the length here. After the first run the value
        // wraps back to its start, 0, and stays registered. The second run ends at 4 and is
        // removed.
        AnimLib.animate(screen).to(4f).repeat(2).bind(seen::add).start();
        animator.tick(1f);
        assertEquals(1, animator.getValues().size());
        animator.tick(1f);
        assertEquals(List.of(0f, 4f), seen);
        assertTrue(animator.getValues().isEmpty());

        seen.clear();
        // pingPong goes from 2 to 4 in the first second and back to 2 in the next, so half-second
        // ticks give 3, 4, 3, 2 before the value leaves.
        AnimLib.animate(screen).from(2f).to(4f).pingPong().bind(seen::add).start();
        animator.tick(0.5f);
        animator.tick(0.5f);
        animator.tick(0.5f);
        animator.tick(0.5f);
        assertEquals(List.of(3f, 4f, 3f, 2f), seen);
        assertTrue(animator.getValues().isEmpty());

        // A looping value must still be registered after 7.5 s of ticks.
        AnimLib.animate(screen).to(4f).loop().bind(seen::add).start();
        for (int i = 0; i < 10; i++) {
            animator.tick(0.75f);
        }
        assertEquals(1, animator.getValues().size());
    }

    @Test
    void aZeroDeltaFrameLeavesTheValueAtItsStart() {
        AnimLib.animate(screen).from(1f).to(5f).bind(seen::add).start();
        // A zero delta still pushes the start value to the setter once and keeps the value
        // registered.
        AnimLib.animator(screen).tick(0f);
        assertEquals(List.of(1f), seen);
        assertEquals(1, AnimLib.animator(screen).getValues().size());
    }

    @Test
    void updateTicksWithTheCappedFrameDeltaAndClearDropsTheAnimator() throws InterruptedException {
        AnimLib.animate(screen).to(10f).duration(0.1f).bind(seen::add).start();
        // Time.update marks a frame start. After the 80 ms sleep, AnimLib.update gets a delta
        // capped at 0.05 s, which is half of the 0.1 s duration, so the linear value is 10 × 0.5 =
        // 5.
        Time.update();
        Thread.sleep(80);
        AnimLib.update(screen);
        assertEquals(0.05f, Time.getDelta());
        assertEquals(5f, seen.get(0), 1e-4f);

        ScreenAnimator animator = AnimLib.animator(screen);
        // clear discards the screen's animator, so asking for it again must give a new instance.
        AnimLib.clear(screen);
        assertNotSame(animator, AnimLib.animator(screen));
    }

    @Test
    void everyEasingRunsFromZeroToOneInItsOwnShape() {
        List<Function<Float, Float>> easings = List.of(Easing::linear, Easing::easeIn, Easing::easeOut,
                Easing::easeInOut, Easing::sineIn, Easing::sineOut, Easing::sineInOut, Easing::quadIn,
                Easing::quadOut, Easing::quadInOut, Easing::cubicIn, Easing::cubicOut, Easing::cubicInOut,
                Easing::backIn, Easing::backOut, Easing::elasticOut, Easing::bounceIn, Easing::bounceOut);
        for (Function<Float, Float> easing : easings) {
            assertEquals(0f, easing.apply(0f), 1e-6f);
            assertEquals(1f, easing.apply(1f), 1e-6f);
        }
        assertTrue(Easing.easeIn(0.5f) < 0.5f);
        assertTrue(Easing.easeOut(0.5f) > 0.5f);
        // backIn(0.2) = 2.70158 × 0.008 − 1.70158 × 0.04 ≈ −0.047, the early dip below 0.
        assertTrue(Easing.backIn(0.2f) < 0f);
        // elasticOut(0.15) = 2^−1.5 × sin(0.75 × 2π/3) + 1 = 0.354 × sin(π/2) + 1 ≈ 1.354, the
        // swing past 1.
        assertTrue(Easing.elasticOut(0.15f) > 1f);
        // 0.36 falls in the first hop, below 1/2.75 ≈ 0.364, at about 0.98. 0.55 sits near the low
        // point of the second hop, at about 0.75.
        assertTrue(Easing.bounceOut(0.36f) > Easing.bounceOut(0.55f));
        assertEquals(List.of(0.25f, 0.125f, 1f - (float) Math.cos(Math.PI / 4)),
                List.of(Easing.quadIn(0.5f), Easing.cubicIn(0.5f), Easing.sineIn(0.5f)));

        // A null easing must act as linear: a quarter of the way to 8 is 2.
        AnimLib.animate(screen).to(8f).easing(null).bind(seen::add).start();
        AnimLib.animator(screen).tick(0.25f);
        assertEquals(List.of(2f), seen);
    }
}
