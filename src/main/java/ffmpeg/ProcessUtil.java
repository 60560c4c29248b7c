/*
 * Holds the output paths and slice seconds as statics, and wraps two calls on a java.lang.Process.
 */
package ffmpeg;

/**
 * Paths and slice values shared by the ffmpeg passes, and helpers for the ffmpeg process.
 * basePath + appFolder + tempFolder is the temp folder inside the output folder; the app's start
 * sets basePath and appFolder.
 */
public class ProcessUtil {
    public static String basePath = "";
    public static String appFolder = "";
    public static String tempFolder = "temp";

    public static int videoStartSec;
    public static int videoDurationSec;
    public static int audioStartSec;
    public static int audioDurationSec;

    /**
     * exitValue throws IllegalThreadStateException while the process still runs, so returning
     * normally means it has ended.
     */
    public static boolean isProcessCompleted(Process process) {
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    /**
     * Null is accepted, so callers need not check whether a process was ever started.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
