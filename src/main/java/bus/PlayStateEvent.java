package bus;

/**
 * Published under the UserCache key "play_status" whenever playback starts or stops.
 */
public class PlayStateEvent {
    /**
     * Final, so one event can be handed to every observer unchanged.
     */
    private final boolean playing;

    public PlayStateEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
