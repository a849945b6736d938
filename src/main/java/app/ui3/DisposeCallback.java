/*
 * Undoes a registration when its dispose method runs, picking the undo step by variant. Most
 * variants hand the stored observer to the owner's lifecycle. Others remove a layout listener from
 * a PlaybackSession, remove a global layout listener from a View's ViewTreeObserver, or release
 * the ActivityHelper link depending on a subtitle mode.
 */
package app.ui3;

import android.app.Activity;
import android.view.View;

import com.teltavan.tv.data.local.SubtitleMode;

import app.ui.detail2.LifecycleSyncObserver;

import app.ui.detail.ResumeObserver;

import app.ui4.ResumeLifecycleObserver;

import app.player.PlayerLayoutListener;
import app.player.PlaybackSession;

import autonext.ActivityHelper;

import app.discover.DiscoverLifecycleObserver;
import app.discover.LifecycleResumeObserver;

import app.profile.lock.GlobalLayoutObserver;

/**
 * owner and target are cast per variant, so a variant built with objects of other types throws
 * ClassCastException on dispose.
 */
public final class DisposeCallback implements e1.e0_2 {
    /**
     * Given by the constructor. Values 0 to 14 have their own case, and any other value takes the
     * default branch.
     */
    public final int variant;
    /**
     * The object the registration was made on: a LifecycleOwner, a PlaybackSession, a View, an
     * Activity or a g5.m_2, depending on variant.
     */
    public final Object owner;
    /**
     * The registered object to remove, or, for variant 10, a MutableState holding a SubtitleMode.
     */
    public final Object target;

    public DisposeCallback(Object obj, Object obj2, int i) {
        this.variant = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void dispose() {
        // Copies the fields into locals once so that every branch below casts the same references.
        int variant = this.variant;
        Object target = this.target;
        Object owner = this.owner;
        switch (variant) {
            // Variants 0, 6, 7 and 9 all pass a PlaybackLifecycleObserver to the same lifecycle
            // call. They differ only in the number the caller chose.
            case 0:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((PlaybackLifecycleObserver) target);
                return;
            case 1:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((ResumeLifecycleObserver) target);
                return;
            case 2:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((ResumeObserver) target);
                return;
            // The only branch that goes through the owner's k field instead of getLifecycle().
            case 3:
                ((g5.m_2) owner).k.b((h5.o_2) target);
                return;
            case 4:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((ResumeLifecycleObserver) target);
                return;
            case 5:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((LifecycleSyncObserver) target);
                return;
            case 6:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((PlaybackLifecycleObserver) target);
                return;
            case 7:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((PlaybackLifecycleObserver) target);
                return;
            // Removes the listener from the PlaybackSession. No lifecycle is involved.
            case 8:
                ((PlaybackSession) owner).removeOnLayoutChangeListener((PlayerLayoutListener) target);
                return;
            case 9:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((PlaybackLifecycleObserver) target);
                return;
            case 10:
                {
                    // A null Activity makes this variant do nothing, whatever the subtitle mode.
                    Activity activity = (Activity) owner;
                    if (activity != null) {
                        // Only START_STOP calls ActivityHelper.detach. Every other mode, including
                        // a null value, only clears ActivityHelper.currentActivity.
                        if ((SubtitleMode) ((androidx.compose.runtime.MutableState) target).getValue() == SubtitleMode.START_STOP) {
                            ActivityHelper helper = ActivityHelper.INSTANCE;
                            ActivityHelper.detach(activity);
                        } else {
                            ActivityHelper.currentActivity = null;
                        }
                    }
                    return;
                }
            // Removes the listener from the view's current ViewTreeObserver.
            case 11:
                ((View) owner).getViewTreeObserver().removeOnGlobalLayoutListener((GlobalLayoutObserver) target);
                return;
            case 12:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((LifecycleResumeObserver) target);
                return;
            case 13:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((DiscoverLifecycleObserver) target);
                return;
            case 14:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((LifecycleResumeObserver) target);
                return;
            // Reached by variant 15 and by any other unmatched value.
            default:
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().b((ResumeObserver) target);
                return;
        }
    }
}
