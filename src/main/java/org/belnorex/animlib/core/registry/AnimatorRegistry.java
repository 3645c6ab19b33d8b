/*
 * Lazily gives each Screen its own ScreenAnimator. Keys are held weakly, so an entry can go once
 * its screen is no longer strongly reachable, and remove drops it at once.
 */
package org.belnorex.animlib.core.registry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;

import org.belnorex.animlib.runtime.animator.ScreenAnimator;

public final class AnimatorRegistry {
    private static final Map<Screen, ScreenAnimator> MAP =
            new WeakHashMap<>();

    private AnimatorRegistry() {
    }

    public static ScreenAnimator get(Screen screen) {
        // Repeated calls for the same screen return the same animator until it is removed.
        return MAP.computeIfAbsent(screen, s -> new ScreenAnimator());
    }

    public static void remove(Screen screen) {
        MAP.remove(screen);
    }
}
