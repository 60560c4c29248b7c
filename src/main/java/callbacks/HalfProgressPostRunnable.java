/*
 * Maps one pass's own percent onto the whole two-pass render, so the dialog climbs from 0 to 100
 * across both passes.
 */
package callbacks;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;

/**
 * Shows the percent of one of two ffmpeg passes: the second pass adds the first one's 50.
 */
public class HalfProgressPostRunnable extends ProgressPostRunnable {

    public HalfProgressPostRunnable(SlowSpeedActivity activity, double percent) {
        super(activity, percent);
    }

    @Override
    public double shownPercent() {
        // When the activity's processFinished is 1, 50 is added; for example, 40 becomes 90.
        return activity.processFinished == 1 ? percent + 50 : percent;
    }
}
