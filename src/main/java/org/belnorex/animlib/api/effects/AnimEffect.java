/*
 * Changes a render state from an effect context, once per glyph or texture draw.
 */
package org.belnorex.animlib.api.effects;

import org.belnorex.animlib.api.text.TextEffectContext;
import org.belnorex.animlib.api.text.TextRenderState;

@FunctionalInterface
public interface AnimEffect {

    void apply(TextRenderState state, TextEffectContext context);
}
