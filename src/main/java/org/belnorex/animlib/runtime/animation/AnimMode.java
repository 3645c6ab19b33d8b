/*
 * Chooses what Animation does at its bound: stop, restart from zero, or reverse direction.
 */
package org.belnorex.animlib.runtime.animation;

public enum AnimMode {
    ONCE,
    LOOP,
    PING_PONG
}
