/*
 * Builds the list in code from the Music folder's audio files. It keeps the File objects in
 * audioFiles in the same order as the shown names, and on a tap writes that file into
 * AudioSelection before returning RESULT_OK.
 */
package slow.motion.motionvideo.slowmotionvideo.audiofile;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import audio.AudioSelection;

/**
 * Lists the audio files of the device's public Music folder by name. The chosen one becomes the
 * editor's music track.
 */
public class SelectAudio extends AppCompatActivity {

    public final List<File> audioFiles = new ArrayList<>();
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays
        // empty.
        if (files != null) {
            // Sorted by path, so rows follow file names with capitals before lower case.
            Arrays.sort(files);
            for (File file : files) {
                // A case-insensitive extension match that needs at least one character before the
                // dot, so x.MP3 passes and .mp3 does not.
                if (file.isFile() && file.getName().matches("(?i).+\\.(mp3|m4a|aac|wav|ogg|flac|amr)")) {
                    audioFiles.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : audioFiles) {
            names.add(file.getName());
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes audioFiles directly, which holds because the names were
                // built from it in the same order.
                File file = audioFiles.get(position);
                AudioSelection.audioSelected = 1;
                AudioSelection.audioPath = file.getAbsolutePath();
                AudioSelection.audioName = file.getName();
                // The static fields are written first, so they are set by the time the caller
                // receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(listView);
    }
}
