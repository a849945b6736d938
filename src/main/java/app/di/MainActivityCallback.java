package app.di;

import app.callbacks.ActivityCallback;
import app.events.ActivityEvent;

import com.teltavan.tv.MainActivity;

public final class MainActivityCallback implements ActivityCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every event, whatever its type, triggers injectDependencies(). The event itself is never
     * read.
     */
    @Override
    public void onEvent(ActivityEvent event) {
        activity.injectDependencies();
    }
}
