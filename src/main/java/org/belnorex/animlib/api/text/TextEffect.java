/*
 * Single-method contract that adjusts one glyph's render state from its context.
 */
package org.belnorex.animlib.api.text;

import org.belnorex.animlib.api.effects.AnimEffect;

@FunctionalInterface
public interface TextEffect extends AnimEffect {
    void apply(TextRenderState state, TextEffectContext context);
}
