/*
 * Gives the tests what the device and system would. It makes real media files and measures them
 * with ffmpeg and ffprobe, loads those facts into Robolectric's media shadows, answers started
 * activities and drives the main looper. pickVideo and chooseMusic chain these in the order the
 * app needs: facts first, then the click, the answer, the next activity and a prepared player.
 */
package slow.motion.motionvideo.slowmotionvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;
import slow.motion.motionvideo.slowmotionvideo.audiofile.SelectAudio;
import slow.motion.motionvideo.slowmotionvideo.ui.LauncherActivity;

/**
 * The host's part, shared by the start class and the tests: what a device does around the app.
 * It answers the system's pickers, tells the media shadows what ffprobe reads from real files,
 * prepares the VideoView with a player that has playback params, and saves screens as PNG.
 */
public final class Host {

    /** A device's player: Robolectric's has no playback params. */
    public static class DevicePlayer extends MediaPlayer {
        /**
         * Starts with default params; setPlaybackParams replaces the held object, so
         * getPlaybackParams returns exactly what the app last set.
         */
        private PlaybackParams params = new PlaybackParams();

        @Override
        public PlaybackParams getPlaybackParams() {
            return params;
        }

        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /** Runs a program to its end and returns what it printed; fails if it fails. */
    public static String run(List<String> command) throws Exception {
        // Errors are merged into the output, so a failure message carries both.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a program that prints a lot cannot
        // stall on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            // The message holds the command line and everything the program printed.
            throw new IllegalStateException(String.join(" ", command) + "\n" + output);
        }
        return output;
    }

    /** Makes a media file with Debian's ffmpeg from lavfi inputs, e.g. "sine=frequency=440:duration=2". */
    public static File makeMedia(File file, String... inputs) throws Exception {
        // -y overwrites an existing file, and -v error limits output to errors.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        for (String input : inputs) {
            // Each input is its own lavfi source, so a picture input and a sound input become one
            // file's video and audio streams.
            command.addAll(Arrays.asList("-f", "lavfi", "-i", input));
        }
        // -shortest ends the file when the shortest input ends.
        command.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-shortest", file.getPath()));
        // The parent folder is made first, so the output path exists for ffmpeg to write into.
        file.getParentFile().mkdirs();
        run(command);
        return file;
    }

    private static File clip;

    /** A 2 s, 160x120 test clip with a 440 Hz sound track, made once. */
    public static File clip() throws Exception {
        // Cached in the static field, so every test in the JVM reuses one file.
        if (clip == null) {
            File dir = java.nio.file.Files.createTempDirectory("clip").toFile();
            dir.deleteOnExit();
            clip = makeMedia(new File(dir, "clip.mp4"), "testsrc=size=160x120:rate=10:duration=2", "sine=frequency=440:duration=2");
            // Registered after the folder, so the file is deleted first at exit and the folder is
            // empty by the time its turn comes.
            clip.deleteOnExit();
        }
        return clip;
    }

    /** What ffprobe prints of the entries, e.g. "stream=codec_type", one KEY=VALUE a line. */
    public static String ffprobe(File file, String entries, String... options) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(options));
        // default=nw=1 drops the section wrappers, leaving plain KEY=VALUE lines.
        command.addAll(Arrays.asList("-show_entries", entries, "-of", "default=nw=1", file.getPath()));
        return run(command);
    }

    /** duration (s), width and height of a file as ffprobe reads them; 0 where it has no video. */
    public static double[] probe(File file) throws Exception {
        double[] facts = new double[3];
        for (String line : ffprobe(file, "format=duration:stream=width,height").split("\n")) {
            String[] pair = line.split("=");
            // The key's index among duration, width and height picks the slot; any other key gives
            // -1 and is skipped.
            int index = Arrays.asList("duration", "width", "height").indexOf(pair[0]);
            // N/A values and lines without exactly one '=' are skipped and leave 0, and a later
            // line with the same key overwrites an earlier one. For example, duration=2.000000
            // sets facts[0] to 2.0.
            if (index >= 0 && pair.length == 2 && !pair[1].equals("N/A")) {
                facts[index] = Double.parseDouble(pair[1]);
            }
        }
        return facts;
    }

    /** Tells the media shadows the file's real duration and size, as a device knows them. */
    public static void know(File file) throws Exception {
        double[] facts = probe(file);
        String path = file.getPath();
        // Seconds become rounded milliseconds, so 2.000000 gives 2000.
        int durationMs = (int) Math.round(facts[0] * 1000);
        // Keyed by the same path the app opens, so players of that path report this duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // Files without video, such as music tracks, get only the player duration.
        if (facts[1] > 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + (int) facts[1]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + (int) facts[2]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
            // The create listener applies to every player made afterwards and replaces any earlier
            // one, giving each player this file's video size.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> {
                ReflectionHelpers.setField(shadow, "videoWidth", (int) facts[1]);
                ReflectionHelpers.setField(shadow, "videoHeight", (int) facts[2]);
            });
        }
    }

    /** Prepares a VideoView as a device does once its video is open. */
    public static void prepare(VideoView videoView, String path) throws Exception {
        // A DevicePlayer is used so that the app's playback-param calls work once it is prepared.
        DevicePlayer player = new DevicePlayer();
        player.setDataSource(path);
        player.prepare();
        // Calls the VideoView's own prepared listener with this player, as opening a video on a
        // device would, then runs whatever it posted.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        idle();
    }

    /** Answers the activity's last request for a result, e.g. the system's picker, with data. */
    public static void answer(Activity activity, int resultCode, Intent data) {
        // The answered request is the oldest pending start for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Drops the same Intent from the started-activity queue, so follow next sees the activity
        // that the answer starts.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once when nothing, or some other activity, was started.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new IllegalStateException("expected " + type.getName() + ", got " + intent);
        }
        // setup runs create, start and resume with the started Intent, as a system start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start: its launcher. */
    public static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Picks the clip in the system's picker from the launcher; returns the editor, prepared. */
    public static SlowSpeedActivity pickVideo(LauncherActivity launcher, File clip) throws Exception {
        launcher.findViewById(R.id.btn_pick_video).performClick();
        // The facts are loaded before the answer, so they are in place when the editor built by
        // follow opens the clip.
        know(clip);
        // A file Uri, which LauncherActivity turns into a path without a content query.
        answer(launcher, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        SlowSpeedActivity editor = follow(launcher, SlowSpeedActivity.class);
        // The VideoView is prepared last, because the editor must exist first.
        prepare(editor.videoView, clip.getPath());
        return editor;
    }

    /** Add music from the editor: the picker lists the Music folder, the track is chosen, the
     * editor's player prepares. Returns the picker. */
    public static SelectAudio chooseMusic(SlowSpeedActivity editor, File track) throws Exception {
        // Loaded first, so players of the track report its duration.
        know(track);
        editor.findViewById(R.id.imgbtn_add).performClick();
        idle();
        // The picker request is kept so its result can be sent back later.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        SelectAudio picker = follow(editor, SelectAudio.class);
        // Taps the track's row; indexOf finds it only if the track has the same path as a file the
        // picker listed.
        picker.listView.performItemClick(null, picker.audioFiles.indexOf(track), 0);
        // Delivers the picker's result code with no data, as SelectAudio does, since it puts the
        // choice in AudioSelection.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), null);
        // Fires the audio player's prepared listener, as finished preparation would.
        shadowOf(editor.audioPlayer).invokePreparedListener();
        idle();
        return picker;
    }

    public static void idle() {
        // Runs everything due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for at most the given time. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Idles, then sleeps 20 ms of real time so background work can move on, until the
        // condition holds or the time runs out.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // The final check decides, so a condition met right at the deadline still counts.
        return done.getAsBoolean();
    }

    /** Saves what the window shows as target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        // The decor view must be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
