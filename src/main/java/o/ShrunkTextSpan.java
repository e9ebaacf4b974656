/*
 * Span that draws text at three quarters of its size and shifts its baseline, doing the same in
 * both hooks so measured and drawn text agree.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ShrunkTextSpan extends MetricAffectingSpan {
    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // The ascent is read after shrinking and is negative, so subtracting half of it raises
        // baselineShift; an ascent of -12 adds 6, which lowers the glyphs.
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
    }
}
