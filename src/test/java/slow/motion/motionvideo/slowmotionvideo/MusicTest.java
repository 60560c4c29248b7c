/*
 * Tests the editor's music panel: choosing a track through SelectAudio, the panel's labels and
 * visibility, the audio range thumbs, preview playback and closing the panel. Before each test a 3
 * s sine tone and an empty text file are made in the public Music folder, and the editor is opened
 * on the clip. The chosen track reaches the editor through AudioSelection's static fields, so the
 * checks read them as well as the views.
 */
package slow.motion.motionvideo.slowmotionvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import audio.AudioSelection;
import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;
import slow.motion.motionvideo.slowmotionvideo.audiofile.SelectAudio;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    SlowSpeedActivity editor;
    File tone;

    @Before
    public void open() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        tone = Host.makeMedia(new File(music, "tone.m4a"), "sine=frequency=880:duration=3");
        // The text file sits beside the track so the picker's list count can show that only audio
        // files are listed.
        new File(music, "notes.txt").createNewFile();
        editor = Host.pickVideo(Host.launch(), Host.clip());
    }

    /**
     * Reads a label's text by view id; the view must be a TextView or the cast fails.
     */
    String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenTrackOpensAudioPanel() throws Exception {
        SelectAudio picker = Host.chooseMusic(editor, tone);
        assertEquals(1, picker.listView.getCount());
        assertEquals("tone.m4a", picker.listView.getItemAtPosition(0));
        assertTrue(picker.isFinishing());
        assertEquals(tone.getPath(), AudioSelection.audioPath);

        assertEquals(View.VISIBLE, editor.audioSelectLayout.getVisibility());
        assertEquals(View.GONE, editor.addMusicLayout.getVisibility());
        assertEquals("tone.m4a", text(R.id.audio_name));
        assertEquals("00:00", text(R.id.tvStartAudio));
        // The end label matches the 3 s duration given to the tone in open().
        assertEquals("00:03", text(R.id.tvEndAudio));
    }

    @Test
    public void draggedAudioThumbsShowTimesAndNeverCross() throws Exception {
        Host.chooseMusic(editor, tone);
        // Dragging the left thumb to mid-bar lands near 1.5 s of the 3 s track, so the label reads
        // 00:01 and progress is at least 1000 ms.
        EditorTest.drag(editor.audioSeekBar, 0f, 0.5f);
        assertEquals("00:01", text(R.id.tvStartAudio));
        assertTrue(editor.audioSeekBar.getLeftProgress() >= 1000);

        // The right thumb is dragged from the end to 0.1, past the left thumb near 0.5; it must
        // stop at the left thumb, so both progresses and both labels match.
        EditorTest.drag(editor.audioSeekBar, 1f, 0.1f);
        assertEquals(editor.audioSeekBar.getLeftProgress(), editor.audioSeekBar.getRightProgress());
        assertEquals(text(R.id.tvStartAudio), text(R.id.tvEndAudio));
    }

    @Test
    public void playPreviewsSliceUntilRangeEnd() throws Exception {
        Host.chooseMusic(editor, tone);
        // Moves the left thumb to about 0.4 of the bar, near 1.2 s, the point where playback
        // should start.
        EditorTest.drag(editor.audioSeekBar, 0f, 0.4f);
        int left = editor.audioSeekBar.getLeftProgress();

        editor.playButton.performClick();
        // Lets posted work run before the player's state is read.
        Host.idle();
        assertTrue(editor.audioPlayer.isPlaying());
        // The player must start at the left thumb, within 50 ms.
        assertEquals(left, editor.audioPlayer.getCurrentPosition(), 50);
        EditorTest.drag(editor.audioSeekBar, 0.4f, 0f);
        assertEquals("blocked while playing", left, editor.audioSeekBar.getLeftProgress());

        // Once playTo has run to 2000 the player must have stopped, and the left thumb can be
        // dragged again, this time back to 0.
        EditorTest.playTo(editor, 2000);
        assertFalse(editor.audioPlayer.isPlaying());
        EditorTest.drag(editor.audioSeekBar, 0.4f, 0f);
        assertEquals(0, editor.audioSeekBar.getLeftProgress());
    }

    @Test
    public void closeReturnsToOriginalAudio() throws Exception {
        Host.chooseMusic(editor, tone);
        editor.closeButton.performClick();
        assertEquals(View.GONE, editor.audioSelectLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.addMusicLayout.getVisibility());
        // Closing resets both the static selection flag and the editor's audio mode to 0.
        assertEquals(0, AudioSelection.audioSelected);
        assertEquals(0, editor.audioMode);

        editor.playButton.performClick();
        // The player may be released to null on close; either null or not playing passes.
        assertTrue("closed track stays silent", editor.audioPlayer == null || !editor.audioPlayer.isPlaying());
    }
}
