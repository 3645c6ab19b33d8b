package org.belnorex.animlib.api.text;

/**
 * Adjusts one glyph's render state from its context: time, index and code point.
 */
@FunctionalInterface
public interface TextEffect {
    void apply(TextRenderState state, TextEffectContext context);
}
