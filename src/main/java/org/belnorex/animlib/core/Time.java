/*
 * Global frame clock: each update measures the seconds since the previous call, caps the result at
 * 0.05, and getDelta returns it until the next update.
 */
package org.belnorex.animlib.core;

public final class Time {
    private static long lastTime = System.nanoTime();
    private static float deltaTime;

    private Time() {
    }

    public static void update() {
        long now = System.nanoTime();
        deltaTime = (now - lastTime) / 1_000_000_000f;
        lastTime = now;
        // A long stall cannot make animations jump; for example, a 0.2 s gap is reported as 0.05.
        if (deltaTime > 0.05f) {
            deltaTime = 0.05f;
        }
    }

    public static float getDelta() {
        return deltaTime;
    }
}
