/*
 * Plays the finished video as soon as it opens and offers it through the system's share chooser as
 * a file Uri.
 */
package slow.motion.motionvideo.slowmotionvideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import slow.motion.motionvideo.slowmotionvideo.R;

/**
 * Shows the finished video (the Intent's data, a file path) and shares it. Leaving returns
 * RESULT_OK, so the editor finishes too.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The result is set before anything else, so leaving by any route gives the caller
        // RESULT_OK.
        setResult(RESULT_OK);
        // The Intent must carry data; its path is taken as the video file for both playing and
        // sharing.
        final String path = getIntent().getData().getPath();
        VideoView videoView = findViewById(R.id.share_video);
        videoView.setVideoPath(path);
        videoView.start();
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is shared as a file Uri, which the default VM policy forbids.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent share = new Intent(Intent.ACTION_SEND).setType("video/*")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(share, "Share video"));
            }
        });
    }
}
