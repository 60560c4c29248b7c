/*
 * Starts the app by hand under Robolectric and saves a picture of each screen it reaches, printing
 * what Host.screenshot returns. It launches the launcher, captures it, then picks the video named
 * by the video system property and captures the editor. Native graphics mode is set on the class
 * so the captures are drawn as real pixels.
 */
package slow.motion.motionvideo.slowmotionvideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;
import slow.motion.motionvideo.slowmotionvideo.ui.LauncherActivity;

/**
 * The app's start under Robolectric (README): launches the launcher, picks the video given as
 * -Dvideo=FILE in the system's picker, and saves a PNG of each screen it reaches. The plain test
 * run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File video = new File(System.getProperty("video", "")).getAbsoluteFile();
        // Without the property, or with a path that is not a regular file, the run stops here
        // before anything launches.
        if (!video.isFile()) {
            throw new IllegalArgumentException("Give a video file: -Dvideo=FILE");
        }
        LauncherActivity launcher = Host.launch();
        System.out.println("Screen: " + Host.screenshot(launcher, "launcher"));
        SlowSpeedActivity editor = Host.pickVideo(launcher, video);
        System.out.println("Screen: " + Host.screenshot(editor, "editor"));
    }
}
