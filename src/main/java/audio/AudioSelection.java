/*
 * Static fields hold the chosen track, which the audio picker writes and other code reads.
 */
package audio;

/**
 * The music track chosen in the audio picker: audioSelected is 1 once one is chosen.
 */
public class AudioSelection {
    public static int audioSelected = 0;
    public static String audioPath = "";
    public static String audioName = "";
}
