/*
 * Runnable that asks a PlaybackSession to dispatch its pending item.
 */
package app.player;

public final class DelayedDispatchTask implements Runnable {
    public final int kind;
    public final PlaybackSession owner;

    public DelayedDispatchTask(PlaybackSession playbackSession, int i) {
        this.kind = i;
        this.owner = playbackSession;
    }


    @Override
    public final void run() {
        // Both branches behave the same, so kind does not change the outcome; pendingItem is read
        // when run executes, not when the task is built, so whatever is pending at that moment is
        // dispatched.
        switch (this.kind) {
            case 0:
                PlaybackSession playbackSession = this.owner;
                playbackSession.dispatch(playbackSession.pendingItem);
                return;
            default:
                PlaybackSession playbackSession2 = this.owner;
                playbackSession2.dispatch(playbackSession2.pendingItem);
                return;
        }
    }
}
