/*
 * Previews a picked video, lets the user choose a clip range, a slow-motion level and the audio
 * (original, muted or an added track), then renders the result by running an ffmpeg binary as a
 * process and opens a share screen on the output. onCreate wires the views and calls setupVideo,
 * whose prepared callback builds the range bars through setupRangeSeekBars. The create toolbar
 * computes outputDurationMs and starts ProcessTask, which builds a command for audioMode and runs
 * runFfmpegFull or runFfmpegHalf. In music mode that first pass writes a silent temp video, and
 * OutputTask then muxes the chosen audio slice into it. Fields such as command, process,
 * outputPath, sourcePath and muteOutput are shared between the UI thread and these tasks, and
 * ProcessUtil and AudioSelection statics carry the clip and audio choices between them.
 */
package slow.motion.motionvideo.slowmotionvideo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import audio.AudioSelection;
import ffmpeg.ProcessUtil;
import seekbar.RangeSeekBar;
import seekbar.SingleValueSeekBar;
import slice.SliceRange;
import callbacks.HalfProgressPostRunnable;
import callbacks.ProgressPostRunnable;
import callbacks.ScanCompletedListener;
import callbacks.ScanCompletedListenerTask;

import slow.motion.motionvideo.slowmotionvideo.R;
import slow.motion.motionvideo.slowmotionvideo.audiofile.AudioSliceSeekBar;
import slow.motion.motionvideo.slowmotionvideo.audiofile.SelectAudio;
import slow.motion.motionvideo.slowmotionvideo.ui.LauncherActivity;

public class SlowSpeedActivity extends AppCompatActivity {

    // Audio modes of the output
    private static final int original = 0;
    private static final int mute = 1;
    private static final int music = 2;

    public LinearLayout backLayout;
    /**
     * Polls playback while the preview runs, moving the position marker and stopping at the right
     * thumb.
     */
    public ProgressHandler progressHandler = new ProgressHandler();
    /**
     * Matches stamps such as "time=00:01:23.45"; the unescaped '.' matches any one character
     * between seconds and hundredths.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Argument array for the next ffmpeg run; ProcessTask and OutputTask assign it before calling
     * a run method.
     */
    public String[] command;
    public Process process;
    public String outputPath;
    public String finalPath;
    public Uri originalUri;
    public String sourcePath;
    public Dialog processDialog;
    public TextView progressText;
    /**
     * Returned unchanged for output lines that carry no time stamp.
     */
    public int lastPercent = 0;
    /**
     * True only in music mode, where the render takes two passes and progress is reported at half
     * scale.
     */
    public boolean muteOutput;
    public RangeSeekBar<Integer> rangeSeekBar;
    public SingleValueSeekBar<Integer> singleSeekBar;
    public SeekBar speedSeek;
    /**
     * Set to 1 after each half-scale run ends, and reset to 0 when ProcessTask starts building a
     * command.
     */
    public int processFinished = 0;
    public long offsetMs = 0L;
    public long endMs, startMs;
    public int durationMs;
    public long sourceDurationMs;
    public double durationDouble;
    public long outputDurationMs;
    /**
     * speed stays 1.0 until the speed bar is released in a known range, then holds a negative
     * factor from -1.5 to -4 whose magnitude stretches the output; slowSpeed is the matching
     * positive preview rate, from 0.90 down to 0.50.
     */
    public float speed = 1.0F, slowSpeed;
    public int startPosition, endPosition;
    public boolean firstLoad = false;
    public LinearLayout audioSelectLayout;
    public TextView startAudioText, endAudioText, audioNameText, seekValueText;
    public AudioSliceSeekBar audioSeekBar;
    public MediaPlayer audioPlayer;
    /**
     * Filter factors for the render, filled in doInBackground only when speed is below 1.
     */
    public static String ptsFactor = null;
    public static String atempoFactor = null;
    /**
     * Its start and end, in ms, give the clip's start second and span that the create button
     * copies into ProcessUtil.
     */
    public SliceRange videoSlice = new SliceRange();
    /**
     * Left thumb of the audio slice, saved whenever the audio panel is closed or a new track is
     * requested.
     */
    public static int audioLeftProgress = 0;
    public Uri intentUri;
    public int audioDurationSec;
    public int outputSeconds, adjustedDuration;
    /**
     * Chooses which ffmpeg command ProcessTask builds: original, mute or music.
     */
    public int audioMode = original;
    public LinearLayout toolbarCreate;
    public LinearLayout addMusicLayout;
    public boolean soundOn = true;
    public ProgressDialog adsProgressDialog;
    public RelativeLayout videoLayout;
    public RelativeLayout videoContainer;
    public float videoAspect;
    public VideoView videoView;
    public MediaPlayer videoPlayer;
    public ImageView playButton;
    public ImageView muteButton;
    public ImageView closeButton;
    public Button addButton;
    public InterstitialAd interstitialAd;
    public Intent audioIntent;

    @SuppressLint("NewApi")
    public static String formatTime(long ms) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
    }

    /**
     * Toggles preview playback; a pause always rewinds to the left thumb, and a start plays from
     * the left thumb with the chosen audio from its slice start.
     */
    public static void togglePlayback(SlowSpeedActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.videoView.seekTo(activity.rangeSeekBar.getSelectedMinValue());
            activity.playButton.setBackgroundResource(R.drawable.ic_playn);
            activity.singleSeekBar.setVisibility(View.INVISIBLE);
            return;
        }
        activity.videoView.seekTo(activity.rangeSeekBar.getSelectedMinValue());
        activity.videoView.start();
        // The audio preview runs only when a track is selected and its player exists; the slice
        // thumbs stay locked until ProgressHandler pauses the audio.
        if (activity.audioPlayer != null && AudioSelection.audioSelected == 1) {
            activity.audioPlayer.seekTo(activity.audioSeekBar.getLeftProgress());
            activity.audioPlayer.start();
            activity.audioSeekBar.setSliceBlocked(true);
        }
        activity.singleSeekBar.setSelectedMaxValue(activity.videoView.getCurrentPosition());
        // Starts the polling chain; ProgressHandler then reposts itself every 50 ms while playback
        // stays inside the range.
        ProgressHandler.postUpdate(activity.progressHandler);
        activity.playButton.setBackgroundResource(R.drawable.ic_pausen);
        activity.singleSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slowspeed);

        // Shown while the interstitial loads before the audio picker opens, and dismissed in every
        // ad outcome.
        adsProgressDialog = new ProgressDialog(this);
        adsProgressDialog.setMessage("Ads Loading Please Wait....");

        FirebaseAnalytics.getInstance(this);
        audioMode = original;

        // The intent's data URI is the source video; its string form, sourcePath, feeds the
        // preview, the metadata reader and the ffmpeg input.
        intentUri = getIntent().getData();
        originalUri = intentUri;
        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.videoplays);
        backLayout = findViewById(R.id.btn_back);
        muteButton = findViewById(R.id.iv_mute);
        closeButton = findViewById(R.id.imgbtn_close);
        addButton = findViewById(R.id.imgbtn_add);

        audioSeekBar = findViewById(R.id.audioSeekBar);
        audioSelectLayout = findViewById(R.id.lnr_audio_select);
        addMusicLayout = findViewById(R.id.ll_audio);
        startAudioText = findViewById(R.id.tvStartAudio);
        endAudioText = findViewById(R.id.tvEndAudio);
        audioNameText = findViewById(R.id.audio_name);
        seekValueText = findViewById(R.id.seekvalue);
        sourcePath = originalUri + "";

        videoLayout = findViewById(R.id.videoLayout);
        videoContainer = findViewById(R.id.videoContainer);

        videoPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(sourcePath));

        // Width over height, e.g. 1920x1080 gives 1.78. It is read from a separate player created
        // only for this measurement, and released once it is read.
        videoAspect = (float) videoPlayer.getVideoWidth() / videoPlayer.getVideoHeight();
        videoPlayer.release();
        videoPlayer = null;

        // Runs once after the first layout, since it removes itself first, and sizes the container
        // to the video's aspect inside videoLayout. For a 1080x1500 layout (aspect 0.72) and a
        // 1.78 video, the video is wider, so the container becomes 1080x606.
        videoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int screenWidth = videoLayout.getMeasuredWidth();
                int screenHeight = videoLayout.getMeasuredHeight();
                float screenAspect = (float) screenWidth / screenHeight;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                if (videoAspect >= 1.0f) {
                    // Landscape or square video
                    if (videoAspect > screenAspect) {
                        //fit to width
                        params.width = screenWidth;
                        params.height = (int) (screenWidth / videoAspect);
                    } else {
                        //fit to height
                        params.width = (int) (screenHeight * videoAspect);
                        params.height = screenHeight;
                    }
                } else {
                    // Portrait video.
                    //fit to height
                    params.width = (int) (screenHeight * videoAspect);
                    params.height = screenHeight;
                }
                videoContainer.setLayoutParams(params);
                videoLayout.requestLayout();
            }
        });

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(sourcePath);
        Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // release() declares IOException on recent SDK levels, which this catch handles.
        try {
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();
            }
        });
        // Drops the chosen track: the add-music panel returns, the mode goes back to original, the
        // AudioSelection statics are cleared and the preview player is freed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioLeftProgress = audioSeekBar.getLeftProgress();
                audioSelectLayout.setVisibility(View.GONE);
                addMusicLayout.setVisibility(View.VISIBLE);
                AudioSelection.audioSelected = 0;
                audioMode = original;
                AudioSelection.audioPath = "";
                // The preview player is stopped and released, whether or not it is playing.
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                }
            }
        });
        // Switches to music mode and opens the audio picker only after the interstitial either
        // closes or fails, so the picker result arrives under request code 123.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioLeftProgress = audioSeekBar.getLeftProgress();
                audioMode = music;
                muteButton.setImageResource(R.drawable.iv_orgaudio);
                adsProgressDialog.show();
                audioIntent = new Intent(SlowSpeedActivity.this, SelectAudio.class);
                loadInterstitialAd();
            }
        });

        // Toggles between mute and original modes, also muting the preview player. From music mode
        // the first press, with soundOn true, goes to mute, and the next press goes to original.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundOn) {
                    audioSelectLayout.setVisibility(View.GONE);
                    muteButton.setImageResource(R.drawable.iv_mute);
                    audioMode = mute;
                    if (videoPlayer != null) {
                        videoPlayer.setVolume(0, 0);
                    }
                    soundOn = false;
                } else {
                    audioSelectLayout.setVisibility(View.GONE);
                    muteButton.setImageResource(R.drawable.iv_orgaudio);
                    audioMode = original;
                    if (videoPlayer != null) {
                        videoPlayer.setVolume(1, 1);
                    }
                    soundOn = true;
                }
            }
        });

        // Makes the first prepared callback take the whole video as the range instead of restoring
        // saved thumbs.
        firstLoad = true;
        setupVideo();

        speedSeek = findViewById(R.id.speed_seek);
        toolbarCreate = findViewById(R.id.toolbar_create);

        speedSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (speed >= 1.0f) {
                        if (videoView.isPlaying()) {
                            togglePlayback(SlowSpeedActivity.this);
                        }
                    } else {
                        if (videoView.isPlaying()) {
                            togglePlayback(SlowSpeedActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps to the nearest multiple of 5: progress 17 has remainder 2 and becomes 15,
                // and 18 has remainder 3 and becomes 20.
                int remainder = seekBar.getProgress() % 5;

                // Snap the progress to the nearest multiple of 5
                if (remainder >= 3) {
                    speedSeek.setProgress(seekBar.getProgress() - remainder + 5);
                } else {
                    speedSeek.setProgress(seekBar.getProgress() - remainder);
                }

                // After snapping, 20 gives -1.5 and 0.90, 15 gives -2 and 0.80, 10 gives -2.5 and
                // 0.70, 5 gives -3 and 0.60, and 0 gives -4 and 0.50; 25 or more matches no range
                // and keeps the previous values.
                if (seekBar.getProgress() < 25 && seekBar.getProgress() >= 20) {
                    speed = -1.5f;
                    slowSpeed = .90f;
                }
                if (seekBar.getProgress() < 20 && seekBar.getProgress() >= 15) {
                    speed = -2;
                    slowSpeed = .80f;
                }
                if (seekBar.getProgress() < 15 && seekBar.getProgress() >= 10) {
                    speed = -2.5f;
                    slowSpeed = .70f;
                }
                if (seekBar.getProgress() < 10 && seekBar.getProgress() >= 5) {
                    speed = -3f;
                    slowSpeed = .60f;
                }
                if (seekBar.getProgress() < 5 && seekBar.getProgress() >= 0) {
                    speed = -4f;
                    slowSpeed = .50f;
                }
                // Shows the signed factor, e.g. "-2.0".
                seekValueText.setText("" + speed);

                // A negative speed takes the slowSpeed branch for the preview rate, and a speed
                // still at 1.0 is applied as is; errors from setPlaybackParams are logged and the
                // preview keeps its old rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try{
                    if (videoPlayer != null) {
                        if (speed >= 1.0f) {
                            videoPlayer.setPlaybackParams(videoPlayer.getPlaybackParams().setSpeed(speed));
                        } else {
                            videoPlayer.setPlaybackParams(videoPlayer.getPlaybackParams().setSpeed(slowSpeed));
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Copies the clip and audio slice into ProcessUtil, derives the output length and starts
        // the render, or shows the info dialog when no slow speed was chosen.
        toolbarCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourcePath != null) {
                    long startMs = videoSlice.start;
                    int startSec = (int) (startMs / 1000);
                    long endMs = videoSlice.end;
                    // The clip span in whole seconds, e.g. start 3000 ms and end 9000 ms give 6.
                    int durationSec = (int) ((endMs - startMs) / 1000);

                    if (audioSeekBar != null) {
                        int leftProgress = audioSeekBar.getLeftProgress();
                        int rightProgress = audioSeekBar.getRightProgress();

                        // Whole seconds, e.g. thumbs at 2500 ms and 14000 ms give a start of 2 and
                        // a span of 11.
                        audioDurationSec = (rightProgress - leftProgress) / 1000;
                        int audioStartSec = leftProgress / 1000;

                        ProcessUtil.videoStartSec = startSec;
                        ProcessUtil.videoDurationSec = durationSec;
                        ProcessUtil.audioStartSec = audioStartSec;
                        ProcessUtil.audioDurationSec = audioDurationSec;
                    }

                    // speed is still 1.0 when the speed bar was never released inside a known
                    // range.
                    if (speed != 1.0f) {
                        long sourceSpanMs = sourceDurationMs - offsetMs;
                        // The span shrinks by a factor above 1 and grows by the magnitude of a
                        // negative one, e.g. 8000 ms at -2.5 gives 20000 ms.
                        if (speed > 1.0) {
                            outputDurationMs = (long) (sourceSpanMs / speed);
                        } else if (speed < 1) {
                            outputDurationMs = (long) (sourceSpanMs * (speed * -1));
                        } else {
                            outputDurationMs = sourceSpanMs;
                        }
                        playButton.setBackgroundResource(R.drawable.ic_playn);
                        videoView.pause();

                        // With no track selected, the toast shows only when audioSeekBar is null;
                        // otherwise the render starts in the current mode.
                        if (AudioSelection.audioSelected == 0) {
                            if (audioSeekBar == null) {
                                Toast.makeText(SlowSpeedActivity.this, "Select options ...!!!"
                                        , Toast.LENGTH_SHORT).show();
                            } else {
                                new ProcessTask().execute();
                            }
                        } else {
                            new ProcessTask().execute();
                        }
                    } else {
                        showSpeedNotAppliedDialog();
                    }
                } else {
                    Toast.makeText(SlowSpeedActivity.this, "Select video..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Non-cancelable notice that the speed is still 1.0; its button just closes it.
     */
    public void showSpeedNotAppliedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Info");
        builder.setMessage("You have not apply Speed.");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads an interstitial with the id from LauncherActivity.adIds. A loaded ad is shown and its
     * dismissal opens the picker, and a load error opens the picker at once, so each path closes
     * the loading dialog first.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, LauncherActivity.adIds.getFbInter());

        // Set listeners for the Interstitial Ad
        InterstitialAdListener fbAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (adsProgressDialog.isShowing()) {
                    adsProgressDialog.dismiss();
                }
                // The picker's result is handled in onActivityResult under code 123.
                startActivityForResult(audioIntent, 123);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (adsProgressDialog.isShowing()) {
                    adsProgressDialog.dismiss();
                }
                startActivityForResult(audioIntent, 123);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adsProgressDialog.isShowing()) {
                    adsProgressDialog.dismiss();
                }
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(fbAdListener);

        interstitialAd.loadAd();
    }

    /**
     * Runs the full single-pass render and blocks until it ends, so it must run off the main
     * thread. Stderr lines go to parseFullProgress, and the process is destroyed in finally even
     * after an IOException.
     */
    public final void runFfmpegFull() {
        try {
            for (String arg : command) {
                Log.e("print", "showProgress: " + arg);
            }
            process = null;
            process = Runtime.getRuntime().exec(command);
            while (!ProcessUtil.isProcessCompleted(process)) {
                // The outer loop wraps stderr again each time the reader reaches end of stream
                // before ProcessUtil reports the process as completed.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    parseFullProgress(readLine);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ProcessUtil.destroyProcess(process);
        }
    }

    // Reads ffmpeg's "time=hh:mm:ss.xx" output and posts the progress in percent
    public final int parseFullProgress(String line) {
        // Each match turns hh:mm:ss.xx into seconds and divides by outputSeconds + 2, e.g.
        // time=00:00:09.00 with outputSeconds 16 gives 9 * 100 / 18 = 50%. Only the last match on
        // the line is kept, and with outputSeconds 0 the divisor is still 2.
        Matcher matcher = Pattern.compile(timePattern).matcher(line);
        if (TextUtils.isEmpty(line) || !line.contains("time=")) {
            return lastPercent;
        }
        int percent = 0;
        while (matcher.find()) {
            String group = matcher.group();
            float hourSeconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[0]) * 3600.0f;
            float minuteSeconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[1]) * 60.0f;
            float seconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[2]);
            percent = (int) ((hourSeconds + minuteSeconds + seconds) * 100.0f / (outputSeconds + 2));
            // Views are only touched on the main thread, so the unrounded percentage is posted
            // there through ProgressPostRunnable.
            new Handler(Looper.getMainLooper()).post(new ProgressPostRunnable(this, (hourSeconds + minuteSeconds + seconds) * 100.0d / (outputSeconds + 2)));
        }
        lastPercent = percent;
        return percent;
    }

    /**
     * Same blocking loop as runFfmpegFull, but progress goes through parseHalfProgress and
     * processFinished is set once the process is gone.
     */
    public final void runFfmpegHalf() {
        try {
            for (String arg : command) {
                Log.e("print", "showProgress: " + arg);
            }
            process = null;
            process = Runtime.getRuntime().exec(command);
            while (!ProcessUtil.isProcessCompleted(process)) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    parseHalfProgress(readLine);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ProcessUtil.destroyProcess(process);
            processFinished = 1;
        }
    }

    // Same as parseFullProgress, but each of the two ffmpeg passes counts for half of the progress
    public final int parseHalfProgress(String line) {
        // Unlike the full parser, it divides by outputSeconds alone and posts on a 50 scale, e.g.
        // 8 s of 16 returns 50 but posts 25.
        Matcher matcher = Pattern.compile(timePattern).matcher(line);
        if (TextUtils.isEmpty(line) || !line.contains("time=")) {
            return lastPercent;
        }
        int percent = 0;
        while (matcher.find()) {
            String group = matcher.group();
            float hourSeconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[0]) * 3600.0f;
            float minuteSeconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[1]) * 60.0f;
            float seconds = Float.valueOf(group.substring(group.lastIndexOf('=') + 1).split(":")[2]);
            percent = (int) ((hourSeconds + minuteSeconds + seconds) * 100.0f / outputSeconds);
            new Handler(Looper.getMainLooper()).post(new HalfProgressPostRunnable(this, (hourSeconds + minuteSeconds + seconds) * 50.0d / outputSeconds));
        }
        lastPercent = percent;
        return percent;
    }



    /**
     * Loads the source into the VideoView and, on prepare, applies the preview speed and sets up
     * the range bars, either for the whole video on the first load or for the saved thumbs after
     * that.
     */
    public void setupVideo() {
        videoView.setVideoPath(sourcePath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Keeps the VideoView's own player, so later mute and speed changes act on the
                // running preview.
                videoPlayer = mp;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (videoPlayer != null) {
                        // Before any slow speed is chosen, speed is 1.0 and the normal rate
                        // applies; a negative speed uses the positive slowSpeed instead.
                        if (speed >= 1.0f) {
                            videoPlayer.setPlaybackParams(videoPlayer.getPlaybackParams().setSpeed(speed));
                        } else {
                            videoPlayer.setPlaybackParams(videoPlayer.getPlaybackParams().setSpeed(slowSpeed));
                        }
                    }
                }

                if (firstLoad) {
                    // The first load fixes the full duration as the range end and as
                    // sourceDurationMs, which the create button uses for the output length.
                    startPosition = 0;
                    firstLoad = false;
                    endPosition = mp.getDuration();
                    durationMs = mp.getDuration();
                    endMs = durationMs;
                    startMs = 0;
                    sourceDurationMs = durationMs;

                    videoView.start();
                    videoView.pause();
                    // Leaves the paused preview at 600 ms on the first load.
                    videoView.seekTo(600);

                    durationDouble = durationMs;

                    setupRangeSeekBars(0, durationMs);
                } else {
                    // Later prepares keep the thumbs set by the user and park the preview at the
                    // left one.
                    setupRangeSeekBars(startPosition, endPosition);

                    videoView.start();
                    videoView.pause();
                    videoView.seekTo(startPosition);
                }
            }
        });

        // Returning false leaves the error to VideoView's own handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlayback(SlowSpeedActivity.this);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setBackgroundResource(R.drawable.ic_playn);
            }
        });
    }

    /**
     * Builds new range and marker bars spanning 0 to durationMs, selects leftValue to rightValue,
     * and puts them into range_layout. The range listener keeps thumbs at least 1000 ms apart and
     * mirrors each change into the marker bar and the saved positions.
     */
    public void setupRangeSeekBars(int leftValue, int rightValue) {
        rangeSeekBar = new RangeSeekBar<>(0, durationMs, this);
        singleSeekBar = new SingleValueSeekBar<>(0, durationMs, this);

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.RangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue, boolean isTouching) {
                Integer minVal = (Integer) minValue;
                Integer maxVal = (Integer) maxValue;

                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setBackgroundResource(R.drawable.ic_playn);
                }

                // Keep at least one second between the two thumbs
                if (endPosition == maxVal) {
                    if ((maxVal - minVal) <= 1000) {
                        minVal = maxVal - 1000;
                    }
                    videoView.seekTo(minVal);
                } else if (startPosition == minVal) {
                    if ((maxVal - minVal) <= 1000) {
                        maxVal = minVal + 1000;
                    }
                    videoView.seekTo(maxVal);
                }

                rangeSeekBar.setSelectedMaxValue(maxVal);
                rangeSeekBar.setSelectedMinValue(minVal);
                singleSeekBar.setSelectedMinValue(minVal);
                singleSeekBar.setSelectedMaxValue(maxVal);

                // Saved so that a later prepared callback with firstLoad false restores the same
                // range.
                startPosition = minVal;
                endPosition = maxVal;

                startMs = startPosition;
                endMs = endPosition;
            }
        });

        rangeSeekBar.setSelectedMinValue(leftValue);
        rangeSeekBar.setSelectedMaxValue(rightValue);
        singleSeekBar.setSelectedMinValue(leftValue);
        singleSeekBar.setSelectedMaxValue(rightValue);

        // Display only: ProgressHandler moves its max value as the playback marker and shows it
        // only while playing.
        singleSeekBar.setEnabled(false);
        singleSeekBar.setVisibility(View.INVISIBLE);

        ViewGroup rangeLayout = findViewById(R.id.range_layout);
        // Emptied first so repeated calls replace the bars instead of stacking them.
        rangeLayout.removeAllViews();
        rangeLayout.addView(rangeSeekBar);
        rangeLayout.addView(singleSeekBar);
    }

    @Override
    public void onBackPressed() {
        // Back presses, including the on-screen back layout, go through BackPressHandler.
        BackPressHandler.handle(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the audio preview player created for a picked track.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 returns from the share screen, and this screen then finishes with the same
        // result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            // Code 123 with an audio chosen switches the panel to audio trimming and prepares a
            // player for the selected file.
            if (requestCode == 123 && AudioSelection.audioSelected == 1) {
                addMusicLayout.setVisibility(View.GONE);
                audioSeekBar.resetPlayProgress();
                toolbarCreate.setVisibility(View.VISIBLE);
                muteButton.setImageResource(R.drawable.iv_orgaudio);
                // The track is prepared synchronously; any error is only logged, leaving the
                // player unprepared.
                audioPlayer = new MediaPlayer();
                audioSelectLayout.setVisibility(View.VISIBLE);

                try {
                    audioNameText.setText(AudioSelection.audioName);
                    audioPlayer.setDataSource(AudioSelection.audioPath);
                    audioPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Sets the audio slice to the whole track from 0 with no minimum gap, and
                        // keeps both time labels in step with the thumbs.
                        audioSeekBar.setSeekBarChangeListener(new AudioSliceSeekBar.SeekBarChangeListener() {
                            @Override
                            public void seekBarValueChanged(int leftThumb, int rightThumb) {
                                startAudioText.setText(formatTime(leftThumb));
                                endAudioText.setText(formatTime(rightThumb));
                            }
                        });

                        audioSeekBar.setMaxValue(mediaPlayer.getDuration());

                        audioSeekBar.setLeftProgress(0);
                        audioSeekBar.setRightProgress(mediaPlayer.getDuration());
                        audioSeekBar.setProgressMinDiff(0);

                        startAudioText.setText("00:00");
                        try {
                            endAudioText.setText(formatTime(mediaPlayer.getDuration()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }

        }

    }

    /**
     * Runs the first or only render pass. onPreExecute shows a full-screen non-cancelable dialog,
     * doInBackground builds and runs the command for audioMode, and onPostExecute either opens the
     * share screen or passes the silent video to OutputTask.
     */
    public class ProcessTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            processDialog = new Dialog(
                    SlowSpeedActivity.this,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            processDialog.setContentView(R.layout.dialog_process);
            processDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            processDialog.setCancelable(false);

            progressText = processDialog
                    .findViewById(R.id.txtper);
            processDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            // Output folder on external storage, named by a string resource and created when
            // missing.
            outputPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + getResources().getString(R.string.folder_name);
            File rootFolder = new File(outputPath);
            if (!rootFolder.exists()) {
                rootFolder.mkdirs();
            }

            double pts = Double.parseDouble(String.valueOf(speed));

            // A slow speed sets the video factor to its magnitude, e.g. -2.5 gives setpts=2.5*PTS
            // for 2.5 times longer timestamps, with an audio tempo of 0.5.
            if (pts < 1) {
                ptsFactor = "" + (pts * -1);
                atempoFactor = "0.5";
                adjustedDuration = (int) (adjustedDuration / speed);
                Log.e("print", "doInBackground111: " + atempoFactor);
            }

            // Whole seconds, e.g. 20000 ms gives 20; it caps each output with -t and divides the
            // progress.
            outputSeconds = (int) (outputDurationMs / 1000);
            // Every render starts from the picked video in one pass: an earlier music render
            // left its silent temp file as the source and both of its flags set.
            sourcePath = originalUri + "";
            muteOutput = false;
            processFinished = 0;
            // One pass: filter_complex slows the video timestamps and the audio tempo together,
            // and -t cuts the result to outputSeconds.
            if (audioMode == original) {
                outputPath = rootFolder.getAbsolutePath() + "/SlowVid_" + System.currentTimeMillis() + ".mp4";
                command = new String[]{"/data/data/slow.motion.motionvideo.slowmotionvideo/ffmpeg", "-y", "-i", sourcePath,
                        "-filter_complex", "setpts=" + ptsFactor + "*PTS;atempo=" + atempoFactor,
                        "-strict", "experimental", "-q:v", "4", "-shortest", "-y", "-t", outputSeconds + "", outputPath
                };
            } else if (audioMode == mute) {
                // Drops the audio with -an and re-encodes the slowed video as mpeg4 at 60 fps.
                outputPath = rootFolder.getAbsolutePath() + "/SlowVid_" + System.currentTimeMillis() + ".mp4";
                command = new String[]{"/data/data/slow.motion.motionvideo.slowmotionvideo/ffmpeg", "-y", "-i", sourcePath, "-an", "-filter:v",
                        "setpts=" + ptsFactor + "*PTS",
                        "-b", "2097k", "-r", "60", "-vcodec", "mpeg4", "-t", outputSeconds + "", outputPath
                };
            } else if (audioMode == music) {
                // Same silent render, written into the temp folder; muteOutput sends it on to
                // OutputTask for the audio pass.
                muteOutput = true;
                new File(rootFolder, ProcessUtil.tempFolder).mkdirs();
                outputPath = rootFolder.getAbsolutePath() + "/" + ProcessUtil.tempFolder + "//Slowmute" + System.currentTimeMillis() + ".mp4";
                command = new String[]{"/data/data/slow.motion.motionvideo.slowmotionvideo/ffmpeg", "-y", "-i", sourcePath, "-an", "-filter:v",
                        "setpts=" + ptsFactor + "*PTS",
                        "-b", "2097k", "-r", "60", "-vcodec", "mpeg4", "-t", outputSeconds + "", outputPath
                };
            } else {
                Toast.makeText(SlowSpeedActivity.this, "select options", Toast.LENGTH_SHORT).show();
            }

            // A single pass reports progress at full scale, and the first of two passes at half
            // scale.
            if (!muteOutput) {
                runFfmpegFull();
            } else {
                runFfmpegHalf();
            }
            System.out.println("input = " + command);
            System.out.println("output = " + finalPath);
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            if (!muteOutput) {
                // Single pass finished: the dialog closes, the file is scanned into the media
                // store, the share screen opens under code 99, and files left in the temp folder
                // are deleted.
                if ((processDialog != null)
                        & processDialog.isShowing()) {

                    processDialog.dismiss();
                }
                finalPath = outputPath;
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                                finalPath},
                        null, new ScanCompletedListenerTask(this));
                intentUri = Uri.parse(finalPath);
                startActivityForResult(new Intent(SlowSpeedActivity.this, ShareActivity.class).setData(intentUri), 99);
                File file = new File(ProcessUtil.basePath + ProcessUtil.appFolder + ProcessUtil.tempFolder);
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (String child : children) {
                        new File(file, child).delete();
                    }
                }
            } else {

                // The muted video is ready, now add the selected audio to it
                sourcePath = outputPath;
                // The progress dialog stays open until OutputTask finishes.
                new OutputTask().execute();
            }
        }
    }

    /**
     * Second pass of a music render: it muxes the chosen audio slice into the silent video from
     * ProcessTask and then finishes like a single pass.
     */
    public class OutputTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            outputPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + getResources().getString(R.string.folder_name);
            File rootFolder = new File(outputPath);
            if (!rootFolder.exists()) {
                rootFolder.mkdirs();
            }
            outputPath = rootFolder.getAbsolutePath() + "/SlowVid_" + System.currentTimeMillis() + ".mp4";
            // -ss and -t before the second -i trim the audio input only, e.g. start 2 and span 11
            // take seconds 2 to 13. The video stream is copied, the audio is encoded to AAC, and
            // the output is cut to outputSeconds.
            command = new String[]{"/data/data/slow.motion.motionvideo.slowmotionvideo/ffmpeg", "-y", "-i", sourcePath, "-ss", ProcessUtil.audioStartSec + "", "-t", ProcessUtil.audioDurationSec + "", "-i", AudioSelection.audioPath, "-c:v", "copy", "-c:a", "aac", "-strict", "-2", "-map", "0:v:0", "-map", "1:a:0", "-t", outputSeconds + "", outputPath};
            // Progress is reported at half scale again, as in the first pass.
            runFfmpegHalf();
            System.out.println("input = " + command);
            System.out.println("output = " + finalPath);
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Void v) {
            // Closes the dialog opened by ProcessTask, then scans, shares under code 99 and
            // empties the temp folder, as a single pass does.
            if ((processDialog != null)
                    & processDialog.isShowing()) {

                processDialog.dismiss();
            }
            finalPath = outputPath;
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                            finalPath},
                    null, new ScanCompletedListener(this));
            intentUri = Uri.parse(finalPath);
            startActivityForResult(new Intent(SlowSpeedActivity.this, ShareActivity.class).setData(intentUri), 99);
            File file = new File(ProcessUtil.basePath + ProcessUtil.appFolder + ProcessUtil.tempFolder);
            if (file.isDirectory()) {
                String[] children = file.list();
                for (String child : children) {
                    new File(file, child).delete();
                }
            }
        }
    }

    /**
     * The queued flag keeps postUpdate from stacking immediate messages. handleMessage clears it,
     * moves the marker, and then either schedules the next poll or stops video and audio at the
     * range end.
     */
    public class ProgressHandler extends Handler {
        public boolean queued = false;
        public Runnable updateRunnable = new Runnable() {
            public void run() {
                ProgressHandler.postUpdate(ProgressHandler.this);
            }
        };

        public static void postUpdate(ProgressHandler progressHandler) {
            // Calls made while a message is still pending are dropped.
            if (!progressHandler.queued) {
                progressHandler.queued = true;
                progressHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            queued = false;
            singleSeekBar.setSelectedMaxValue(videoView.getCurrentPosition());
            // Still playing inside the range: update the audio play mark and poll again after 50
            // ms through updateRunnable.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < rangeSeekBar.getSelectedMaxValue()) {
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioSeekBar.setPlayProgress(audioPlayer.getCurrentPosition());
                }
                singleSeekBar.setVisibility(View.VISIBLE);
                postDelayed(updateRunnable, 50);
                return;
            }
            // Past the right thumb: pause, rewind to the left thumb and hide the marker.
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.ic_playn);
                videoView.seekTo(rangeSeekBar.getSelectedMinValue());
                singleSeekBar.setSelectedMinValue(rangeSeekBar.getSelectedMinValue());
                singleSeekBar.setVisibility(View.INVISIBLE);
            }

            // The track stops with the video, its slice thumbs unlock and its play mark resets;
            // with no audio playing, only the icon and marker reset.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                audioSeekBar.setSliceBlocked(false);
                audioSeekBar.resetPlayProgress();
            } else if (!videoView.isPlaying()) {
                playButton.setBackgroundResource(R.drawable.ic_playn);
                singleSeekBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
