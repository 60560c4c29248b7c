/*
 * Stores both thumbs and the play mark as whole milliseconds, and reuses RangeSeekBar's static
 * geometry and drawing so it lines up with the video bars. Touches become milliseconds through
 * fractionAt times maxValue. The setters clamp them, and the listener gets both thumbs after each
 * move or release.
 */
package slow.motion.motionvideo.slowmotionvideo.audiofile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.RangeSeekBar;

/**
 * The music slice: left and right thumbs in milliseconds over [0, maxValue], kept at least
 * progressMinDiff apart, dragged by the user unless the slice is blocked, and a play-progress
 * mark.
 */
public class AudioSliceSeekBar extends View {

    public interface SeekBarChangeListener {
        void seekBarValueChanged(int leftThumb, int rightThumb);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private int maxValue = 100;
    private int leftProgress = 0;
    private int rightProgress = 100;
    /**
     * The least gap between the thumbs, in the same milliseconds; 0 lets them meet.
     */
    private int progressMinDiff = 0;
    /**
     * The value -1 means no mark is drawn.
     */
    private int playProgress = -1;
    private boolean sliceBlocked;
    private boolean draggingLeft;
    private SeekBarChangeListener listener;

    public AudioSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The thumbs are not re-clamped here, so set the max before setting the thumbs.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(int progress) {
        // Clamped against the right thumb; for example, right 5000 with gap 1000 turns 4500 into
        // 4000. With gap 1000 and the default right of 100, a left of 3000 ends at 0, so set the
        // right thumb first.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        invalidate();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(int progress) {
        // Kept at least progressMinDiff above the left thumb and no higher than maxValue.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        invalidate();
    }

    public void setPlayProgress(int progress) {
        playProgress = progress;
        invalidate();
    }

    public void resetPlayProgress() {
        playProgress = -1;
        invalidate();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            // While blocked, the whole gesture is refused, so neither thumb moves.
            return false;
        }
        // For example, fraction 0.5 of a 30000 ms track gives 15000.
        int touched = (int) Math.round(RangeSeekBar.fractionAt(this, thumbWidth, event.getX()) * maxValue);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Picks the nearer thumb; on a tie, a touch left of the left thumb takes the left one,
            // and any other touch takes the right.
            draggingLeft = Math.abs(touched - leftProgress) < Math.abs(touched - rightProgress) || touched < leftProgress;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            if (draggingLeft) {
                setLeftProgress(touched);
            } else {
                setRightProgress(touched);
            }
            if (listener != null) {
                // Sent on every move and on release, after clamping.
                listener.seekBarValueChanged(leftProgress, rightProgress);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RangeSeekBar.drawSlice(this, canvas, paint, thumbWidth, fraction(leftProgress), fraction(rightProgress), 0xff6a1b9a);
        if (playProgress >= 0) {
            RangeSeekBar.drawMark(this, canvas, paint, thumbWidth, fraction(playProgress));
        }
    }

    private double fraction(int progress) {
        // A max of 0 puts every value at the left end.
        return maxValue == 0 ? 0 : (double) progress / maxValue;
    }
}
