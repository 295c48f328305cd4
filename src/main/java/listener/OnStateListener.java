package listener;

/**
 * Hears the player's state changes.
 */
public interface OnStateListener {
    void onStarted();

    void onBufferingUpdate(int code);

    void onPaused();

    void onCompleted();

    void onSkipped();
}
