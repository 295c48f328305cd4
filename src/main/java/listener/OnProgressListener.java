package listener;

/**
 * Hears the playing position and the duration, in ms.
 */
public interface OnProgressListener {
    void onProgress(long pos, long duration);
}
