/*
 * Holds sixteen composable content blocks that are created once, when the class is first loaded,
 * and shared by every caller afterwards. Each slot wraps either a ComposeContentLambda or a
 * LambdaDispatcher, chosen by an integer index, inside a ComposableLambda with its own fixed key.
 * Because the fields are static and final, composing the same slot twice reuses one instance
 * instead of allocating new content.
 */
package app.library;

import app.ui5.LambdaDispatcher;
import androidx.compose.runtime.internal.ComposableLambda;
public abstract class ListIcons {
    public static final ComposableLambda slot0;
    public static final ComposableLambda slot1;
    public static final ComposableLambda slot2;
    public static final ComposableLambda slot3;
    public static final ComposableLambda slot4;
    public static final ComposableLambda slot5;
    public static final ComposableLambda slot6;
    public static final ComposableLambda slot7;
    public static final ComposableLambda slot8;
    public static final ComposableLambda slot9;
    public static final ComposableLambda slot10;
    public static final ComposableLambda slot11;
    public static final ComposableLambda slot12;
    public static final ComposableLambda slot13;
    public static final ComposableLambda slot14;
    public static final ComposableLambda slot15;

    static {
        // Slot numbers and content indices do not run in parallel. slot0 uses index 0, slots 1 to
        // 3 use indices 11 to 13, slots 4 to 12 use indices 1 to 9, and slot15 uses index 10.
        final ComposeContentLambda c0 = new ComposeContentLambda(0);
        slot0 = new ComposableLambda(2002186994, c0, false);

        final ComposeContentLambda c11 = new ComposeContentLambda(11);
        slot1 = new ComposableLambda(-581455781, c11, false);

        final ComposeContentLambda c12 = new ComposeContentLambda(12);
        slot2 = new ComposableLambda(1129195066, c12, false);

        final ComposeContentLambda c13 = new ComposeContentLambda(13);
        slot3 = new ComposableLambda(-1455121383, c13, false);

        final ComposeContentLambda c1 = new ComposeContentLambda(1);
        slot4 = new ComposableLambda(274024107, c1, false);

        final ComposeContentLambda c2 = new ComposeContentLambda(2);
        slot5 = new ComposableLambda(557172808, c2, false);

        final ComposeContentLambda c3 = new ComposeContentLambda(3);
        slot6 = new ComposableLambda(-1283499688, c3, false);

        final ComposeContentLambda c4 = new ComposeContentLambda(4);
        slot7 = new ComposableLambda(-890066699, c4, false);

        final ComposeContentLambda c5 = new ComposeContentLambda(5);
        slot8 = new ComposableLambda(403808286, c5, false);

        final ComposeContentLambda c6 = new ComposeContentLambda(6);
        slot9 = new ComposableLambda(-862068099, c6, false);

        final ComposeContentLambda c7 = new ComposeContentLambda(7);
        slot10 = new ComposableLambda(-2127944484, c7, false);

        final ComposeContentLambda c8 = new ComposeContentLambda(8);
        slot11 = new ComposableLambda(1198684382, c8, false);

        final ComposeContentLambda c9 = new ComposeContentLambda(9);
        slot12 = new ComposableLambda(-927970873, c9, false);

        // slot13 and slot14 take their content from LambdaDispatcher with indices 8 and 9, not
        // from ComposeContentLambda. They therefore differ from slot11 and slot12, even though
        // those use the same numbers.
        final LambdaDispatcher d8 = new LambdaDispatcher(8);
        slot13 = new ComposableLambda(-933102537, d8, false);

        final LambdaDispatcher d9 = new LambdaDispatcher(9);
        slot14 = new ComposableLambda(-1255119584, d9, false);

        final ComposeContentLambda c10 = new ComposeContentLambda(10);
        slot15 = new ComposableLambda(-1794115791, c10, false);
    }
}
