/*
 * Carries one percent to the UI thread and writes it to the activity's progressText; subclasses
 * change only shownPercent.
 */
package callbacks;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;

/**
 * Shows a posted render percent in the process dialog.
 */
public class ProgressPostRunnable implements Runnable {
    public final SlowSpeedActivity activity;
    public final double percent;

    public ProgressPostRunnable(SlowSpeedActivity activity, double percent) {
        this.activity = activity;
        this.percent = percent;
    }

    public double shownPercent() {
        return percent;
    }

    @Override
    public void run() {
        // The cast truncates, so 49.9 shows as 49%.
        activity.progressText.setText((int) shownPercent() + "%");
    }
}
