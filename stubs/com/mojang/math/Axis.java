// Stand-in for the game's rotation axes; a game install brings the real one.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis that turns angles into JOML quaternions. */
public final class Axis {
    /** The positive Z axis, the one that turns a GUI element in the screen's plane. */
    public static final Axis ZP = new Axis();

    private Axis() {
    }

    public Quaternionf rotationDegrees(float degrees) {
        return new Quaternionf().rotationZ((float) Math.toRadians(degrees));
    }
}
