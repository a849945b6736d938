/*
 * Runs clean-up when it is disposed, in one of two ways: it reports a folder's current selection
 * through a three-argument callback, or it detaches a lifecycle observer from a navigation
 * back-stack entry and from a listener registry. What first, second and third hold depends on
 * kind, and dispose recovers their types by casting.
 */
package app.catalog;

import folder.FolderContext;
import kotlin.jvm.functions.Function3;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleOwner;
import navigation.NavBackStackEntry;
import app.navigation2.ListenerRegistry;
import app.state.Disposable;
import androidx.compose.runtime.MutableState;
public final class DisposeHandler implements Disposable {
    // 0 and 1 report the folder selection, anything else detaches a lifecycle observer
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposeHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                {
                    Function3 onDispose = (Function3) this.first;
                    FolderContext folderContext = (FolderContext) this.second;
                    // Passes snapshots of the selection items and labels plus the current value of
                    // the MutableState in third; this branch casts that value to String, so a
                    // non-String value throws ClassCastException, while kind 1 passes it on as is.
                    onDispose.invoke(folderContext.selection.items.toSnapshot(), folderContext.selection.labels.toSnapshot(), (String) ((MutableState) third).getValue());
                    return;
                }
            case 1:
                {
                    Function3 onDispose = (Function3) this.first;
                    FolderContext folderContext = (FolderContext) this.second;
                    onDispose.invoke(folderContext.selection.items.toSnapshot(), folderContext.selection.labels.toSnapshot(), ((MutableState) third).getValue());
                    return;
                }
            default:
                {
                    LifecycleOwner owner = (NavBackStackEntry) this.first;
                    LifecycleObserver observer = (LifecycleObserver) this.second;
                    // The observer is taken off the entry's lifecycle first and then removed from
                    // the registry held in third, so after dispose it is attached to neither.
                    owner.getLifecycle().removeObserver(observer);
                    ((ListenerRegistry) third).remove(observer);
                    return;
                }
        }
    }
}
