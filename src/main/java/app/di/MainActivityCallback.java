package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teltavan.tv.MainActivity;

public final class MainActivityCallback implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every event, whatever its type, triggers inject(). The context itself is never read.
     */
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
