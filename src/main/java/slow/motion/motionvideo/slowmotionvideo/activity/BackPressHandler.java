/*
 * Finishes the given activity and does nothing else on back.
 */
package slow.motion.motionvideo.slowmotionvideo.activity;

import android.app.Activity;

/**
 * Back on the editor: leaves it.
 */
public class BackPressHandler {

    public static void handle(Activity activity) {
        activity.finish();
    }
}
