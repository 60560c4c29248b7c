/*
 * Keeps both thumbs as fractions of the range and converts to and from T only at the edges.
 * Touches become fractions through fractionAt, the setters clamp them, and the getters map them
 * back with valueOf. The static geometry and drawing helpers work on any View, so other bars reuse
 * the same margins and look.
 */
package seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over [absoluteMin, absoluteMax] with two thumbs that the user drags. The selected min
 * stays at or below the selected max; the listener is told on each drag.
 */
public class RangeSeekBar<T extends Number> extends View {

    /** Told of the selected values, both of type T. */
    public interface RangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Object minValue, Object maxValue, boolean isTouching);
    }

    protected final T absoluteMin, absoluteMax;
    /**
     * Fractions of the range, from 0 to 1; the setters keep 0 ≤ normalizedMin ≤ normalizedMax ≤ 1.
     */
    protected double normalizedMin = 0d, normalizedMax = 1d;
    protected final float thumbWidth;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RangeSeekBarChangeListener<T> listener;
    /**
     * Set on ACTION_DOWN and kept until the next one, so a drag moves only one thumb even if it
     * passes the other.
     */
    private boolean draggingMin;

    public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        // A thumb 12 density-independent pixels wide, in pixels; half of it is also the margin at
        // each end of the track.
        thumbWidth = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // Clamped against the current max, so set the max first when moving both thumbs up; for
        // example, with max 0.5, a min of 0.7 stays at 0.5.
        normalizedMin = Math.max(0d, Math.min(normalized(value), normalizedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Clamped against the current min and 1, the mirror of setSelectedMinValue.
        normalizedMax = Math.min(1d, Math.max(normalized(value), normalizedMin));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled means the rest of the gesture is not sent here.
        if (!isEnabled()) {
            return false;
        }
        double touched = fractionAt(this, thumbWidth, event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Picks the nearer thumb. On a tie, as when both sit at 0.5, a touch at 0.4 takes the
            // min and one at 0.6 takes the max.
            draggingMin = Math.abs(touched - normalizedMin) < Math.abs(touched - normalizedMax)
                    || (touched < normalizedMin);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            if (draggingMin) {
                // The fraction goes through valueOf and back, so Integer bars snap to whole
                // values.
                setSelectedMinValue(valueOf(touched));
            } else {
                setSelectedMaxValue(valueOf(touched));
            }
            if (listener != null) {
                // isTouching is true for moves and false for the final ACTION_UP.
                listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                        event.getAction() == MotionEvent.ACTION_MOVE);
            }
        }
        // Returning true on ACTION_DOWN keeps the later move and up events of the gesture coming
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSlice(this, canvas, paint, thumbWidth, normalizedMin, normalizedMax, 0xff1565c0);
    }

    /** The x of a fraction (0 to 1) of a bar's track, between half a thumb from each end. */
    public static float screenAt(View bar, float thumbWidth, double fraction) {
        // For example, with width 124 and thumb 24, fraction 0.5 gives 12 + 0.5 × 100 = 62.
        return (float) (thumbWidth / 2 + fraction * (bar.getWidth() - thumbWidth));
    }

    /** The fraction (0 to 1) of a bar's track under x. */
    public static double fractionAt(View bar, float thumbWidth, float x) {
        double width = bar.getWidth() - thumbWidth;
        // The inverse of screenAt, clamped to the range 0 to 1, so touches past the ends pin
        // there; x 62 on that bar gives 0.5. A bar no wider than its thumb always gives 0.
        return width <= 0 ? 0d : Math.min(1d, Math.max(0d, (x - thumbWidth / 2) / width));
    }

    /** Draws a bar's track, the part between two fractions in the given colour, and two thumbs there. */
    public static void drawSlice(View bar, Canvas canvas, Paint paint, float thumbWidth, double from, double to, int color) {
        // The track spans the middle third of the height. The thumbs cover the full height and are
        // thumbWidth wide, centred on each end of the slice.
        float top = bar.getHeight() / 3f, bottom = bar.getHeight() * 2 / 3f;
        paint.setColor(0xffbdbdbd);
        canvas.drawRect(thumbWidth / 2, top, bar.getWidth() - thumbWidth / 2, bottom, paint);
        float left = screenAt(bar, thumbWidth, from), right = screenAt(bar, thumbWidth, to);
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(0xff263238);
        canvas.drawRect(left - thumbWidth / 2, 0, left + thumbWidth / 2, bar.getHeight(), paint);
        canvas.drawRect(right - thumbWidth / 2, 0, right + thumbWidth / 2, bar.getHeight(), paint);
    }

    /** Draws a playhead mark at a fraction of a bar's track. */
    public static void drawMark(View bar, Canvas canvas, Paint paint, float thumbWidth, double fraction) {
        float x = screenAt(bar, thumbWidth, fraction);
        paint.setColor(0xffe53935);
        // The mark is half a thumb wide and centred on x.
        canvas.drawRect(x - thumbWidth / 4, 0, x + thumbWidth / 4, bar.getHeight(), paint);
    }

    private double normalized(T value) {
        double range = absoluteMax.doubleValue() - absoluteMin.doubleValue();
        // A zero-width range maps every value to 0 instead of dividing by zero.
        return range == 0 ? 0d : (value.doubleValue() - absoluteMin.doubleValue()) / range;
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        // For example, on an Integer bar over 0 to 2000, fraction 0.25 gives 500 and 0.2503 rounds
        // to 501.
        double value = absoluteMin.doubleValue() + normalized * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMin instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        }
        // Any other Number type comes back as a Double.
        return (T) Double.valueOf(value);
    }
}
