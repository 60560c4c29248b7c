/*
 * Renders the picked clip through the editor's create button and checks the MP4 it writes with
 * ffprobe. The checks cover stream durations, muting, mixing in a music slice, the share screen,
 * and the dialog shown when no speed was set. render() waits up to 120 s for ShareActivity to be
 * queued. It then requires exactly one SlowVid_ file in the output folder, matching the share
 * intent's path and handed to the media scanner. Each test gets a fresh editor from open().
 */
package slow.motion.motionvideo.slowmotionvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import slow.motion.motionvideo.slowmotionvideo.activity.ShareActivity;
import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;

/** Renders with the device's ffmpeg (linked to Debian's, see README). */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    SlowSpeedActivity editor;
    File output;

    @Before
    public void open() throws Exception {
        editor = Host.pickVideo(Host.launch(), Host.clip());
        // Output folder for rendered files; noSpeedShowsInfoAndRendersNothing expects it not to
        // exist when nothing was rendered.
        output = new File(Environment.getExternalStorageDirectory(), "SlowMotionVideo");
    }

    /**
     * setProgress alone applies nothing, so the listener's onStopTrackingTouch is called as a
     * finished touch would. The tests expect this speed to double the duration, giving about 4 s.
     */
    void chooseSpeedMinus2() {
        editor.speedSeek.setProgress(15);
        shadowOf(editor.speedSeek).getOnSeekBarChangeListener().onStopTrackingTouch(editor.speedSeek);
    }

    /** Presses create and waits for the share screen; returns the rendered file. */
    File render() throws Exception {
        editor.findViewById(R.id.toolbar_create).performClick();
        // Peeks rather than pops, so the share intent stays queued for Host.follow or for an
        // explicit drain before a second render.
        assertTrue(Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 120_000));
        Intent share = shadowOf(editor).peekNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Only names of the form SlowVid_ plus digits plus .mp4 count, so the temp folder is not
        // counted. A file left from an earlier render would break the count of one.
        File[] files = output.listFiles((dir, name) -> name.matches("SlowVid_\\d+\\.mp4"));
        assertEquals(1, files.length);
        assertEquals(files[0].getPath(), share.getData().getPath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
        return files[0];
    }

    /**
     * ffprobe prints a line such as duration=4.010000 for the selected stream, giving 4.01. Empty
     * output means there is no such stream and gives 0.
     */
    static double seconds(File file, String stream) throws Exception {
        String line = Host.ffprobe(file, "stream=duration", "-select_streams", stream).trim();
        return line.isEmpty() ? 0 : Double.parseDouble(line.substring("duration=".length()));
    }

    int percent() {
        // The progress label is expected to read like 57%, which gives 57.
        return Integer.parseInt(editor.progressText.getText().toString().replace("%", ""));
    }

    @Test
    public void originalAudioIsSlowedWithSound() throws Exception {
        chooseSpeedMinus2();
        File video = render();
        assertEquals(4.0, seconds(video, "v"), 0.3);
        // Original audio is slowed with the video, so both streams last about 4 s, within 0.3.
        assertEquals(4.0, seconds(video, "a"), 0.3);
        assertTrue(percent() > 0);
    }

    @Test
    public void mutedRenderHasNoSoundAndShareClosesEditor() throws Exception {
        editor.muteButton.performClick();
        chooseSpeedMinus2();
        File video = render();
        assertEquals(4.0, seconds(video, "v"), 0.3);
        // Asking for the codec type of audio streams prints nothing when the file has no audio.
        assertEquals("", Host.ffprobe(video, "stream=codec_type", "-select_streams", "a").trim());

        ShareActivity share = Host.follow(editor, ShareActivity.class);
        assertEquals(video.getPath(), shadowOf(share.<android.widget.VideoView>findViewById(R.id.share_video)).getVideoPath());
        share.findViewById(R.id.btn_share).performClick();
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(video.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        share.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // Robolectric does not deliver the result by itself, so the share screen's result is
        // handed to the editor by hand, and the editor must then finish.
        shadowOf(editor).receiveResult(share.getIntent(), shadowOf(share).getResultCode(), null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void musicIsMixedInSecondPass() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File tone = Host.makeMedia(new File(music, "tone.m4a"), "sine=frequency=880:duration=4");
        Host.chooseMusic(editor, tone);
        // Selects the 1 s to 3 s slice of the 4 s tone. The video is still slowed to 4 s, but the
        // music stays 2 s, neither stretched nor padded.
        editor.audioSeekBar.setLeftProgress(1000);
        editor.audioSeekBar.setRightProgress(3000);
        chooseSpeedMinus2();
        File video = render();
        assertEquals(4.0, seconds(video, "v"), 0.3);
        assertEquals(2.0, seconds(video, "a"), 0.3);
        // Progress past 50% shows the mixing pass continues the count from where the first pass
        // ended.
        assertTrue("second pass adds the first one's half", percent() > 50);
        assertEquals(0, new File(output, "temp").list().length);

        // A later render on the same editor starts again from the picked video, in one pass.
        video.delete();
        // Drains the first share intent so the next render's peek sees the new one. Together with
        // deleting the first file, this keeps render()'s one-file check valid.
        shadowOf(editor).getNextStartedActivity();
        // Closing the music panel brings back the original audio, so the second render must slow
        // the picked video's own 4 s of sound.
        editor.closeButton.performClick();
        assertEquals(4.0, seconds(render(), "a"), 0.3);
    }

    @Test
    public void noSpeedShowsInfoAndRendersNothing() {
        // With no speed set, create only shows the info dialog, and the output folder is never
        // made.
        editor.findViewById(R.id.toolbar_create).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("You have not apply Speed.", shadowOf(dialog).getMessage().toString());
        assertFalse(output.exists());
    }
}
