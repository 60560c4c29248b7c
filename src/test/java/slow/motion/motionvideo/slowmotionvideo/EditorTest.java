/*
 * Robolectric tests of the editor. Each test starts from the launcher, picks the shared 2 s clip
 * and gets a prepared SlowSpeedActivity, then drives its widgets and checks playback, thumbs,
 * speed, mute and back. Touches go through dispatchTouchEvent, and playback time passes through
 * the main looper's clock.
 */
package slow.motion.motionvideo.slowmotionvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    SlowSpeedActivity editor;

    @Before
    public void open() throws Exception {
        // Runs before each test, so every test gets a fresh launcher and editor for the same clip.
        editor = Host.pickVideo(Host.launch(), Host.clip());
    }

    /** Drags on a view from one fraction of its width to another. */
    static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        // All three events share one timestamp and the middle height. x is a fraction of the full
        // width, so the thumb margins shift where it lands on the track.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from * view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to * view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to * view.getWidth(), y, 0));
    }

    /** Lets playback time pass: the playhead is at the given position. */
    static void playTo(SlowSpeedActivity editor, int positionMs) {
        editor.videoView.seekTo(positionMs);
        // Idling 60 ms of looper time runs the main-looper callbacks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    static int background(View view) {
        // Gives the drawable resource the background was made from, for comparison with R.drawable
        // ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playFollowsPlayheadAndStopsAtRightThumb() {
        editor.rangeSeekBar.setSelectedMinValue(500);
        editor.rangeSeekBar.setSelectedMaxValue(1500);
        editor.findViewById(R.id.videoplays).performClick();
        assertTrue(editor.videoView.isPlaying());
        // Playing starts from the left thumb, not from 0.
        assertEquals(500, editor.videoView.getCurrentPosition());
        assertEquals(R.drawable.ic_pausen, background(editor.playButton));

        playTo(editor, 1000);
        assertEquals(1000, editor.singleSeekBar.getSelectedMaxValue().intValue());
        assertEquals(View.VISIBLE, editor.singleSeekBar.getVisibility());

        // Reaching the right thumb is expected to stop playback, rewind to the left thumb, hide
        // the playhead and restore the play icon.
        playTo(editor, 1500);
        assertFalse(editor.videoView.isPlaying());
        assertEquals(500, editor.videoView.getCurrentPosition());
        assertEquals(View.INVISIBLE, editor.singleSeekBar.getVisibility());
        assertEquals(R.drawable.ic_playn, background(editor.playButton));
    }

    @Test
    public void draggedThumbsKeepOneSecondAndSeek() {
        View rangeBar = ((android.view.ViewGroup) editor.findViewById(R.id.range_layout)).getChildAt(0);
        assertTrue(rangeBar.getWidth() > 0);

        // Drags the right thumb towards a quarter of the width. The test expects it held at 1000
        // ms, a second above the min of 0, with the video seeked there.
        drag(rangeBar, 1f, 0.25f);
        assertEquals(1000, editor.rangeSeekBar.getSelectedMaxValue().intValue());
        assertEquals(1000, editor.videoView.getCurrentPosition());

        // A touch at the left end takes the min. Dragging it right is expected to leave it at 0,
        // so start and end stay 0 and 1000.
        drag(rangeBar, 0f, 0.5f);
        assertEquals(0, editor.rangeSeekBar.getSelectedMinValue().intValue());
        assertEquals(0, editor.startPosition);
        assertEquals(1000, editor.endPosition);
    }

    @Test
    public void speedSnapsToFiveAndSetsPreviewRate() {
        Host.DevicePlayer player = (Host.DevicePlayer) editor.videoPlayer;
        // setProgress alone does not snap; the test then calls onStopTrackingTouch as a released
        // drag would.
        editor.speedSeek.setProgress(13);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(editor.speedSeek).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(editor.speedSeek);
        // 13 snaps to 15 and 2 snaps to 0, the nearest multiples of five, and the shown value and
        // preview speed follow.
        assertEquals(15, editor.speedSeek.getProgress());
        assertEquals("-2.0", editor.seekValueText.getText().toString());
        assertEquals(0.8f, player.getPlaybackParams().getSpeed(), 0.001f);

        editor.speedSeek.setProgress(2);
        listener.onStopTrackingTouch(editor.speedSeek);
        assertEquals(0, editor.speedSeek.getProgress());
        assertEquals("-4.0", editor.seekValueText.getText().toString());
        assertEquals(0.5f, player.getPlaybackParams().getSpeed(), 0.001f);
    }

    @Test
    public void muteTogglesPreviewVolumeAndAudioMode() {
        // Each click toggles audioMode between 0 and 1 and the preview volume between 0 and 1,
        // swapping the icon to match.
        editor.muteButton.performClick();
        assertEquals(1, editor.audioMode);
        assertEquals(0f, shadowOf(editor.videoPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.iv_mute, shadowOf(editor.muteButton.getDrawable()).getCreatedFromResId());

        editor.muteButton.performClick();
        assertEquals(0, editor.audioMode);
        assertEquals(1f, shadowOf(editor.videoPlayer).getLeftVolume(), 0f);
        assertEquals(R.drawable.iv_orgaudio, shadowOf(editor.muteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backLeavesEditor() {
        // Clicking the back view is expected to finish the editor.
        editor.findViewById(R.id.btn_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
