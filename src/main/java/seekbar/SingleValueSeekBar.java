/*
 * Reuses RangeSeekBar's fractions and touch handling but draws only a mark, so setSelectedMaxValue
 * moves the playhead.
 */
package seekbar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The playhead over [absoluteMin, absoluteMax]: a mark at the selected max value. It takes no
 * touch while disabled.
 */
public class SingleValueSeekBar<T extends Number> extends RangeSeekBar<T> {

    public SingleValueSeekBar(T absoluteMin, T absoluteMax, Context context) {
        super(absoluteMin, absoluteMax, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // normalizedMin is not drawn; only the max fraction shows, as the mark.
        drawMark(this, canvas, paint, thumbWidth, normalizedMax);
    }
}
