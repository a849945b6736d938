/*
 * Chooses one of three composable slots from the current ContentState and runs it with the shared
 * modifier. A LoadingState runs header, an EmptyState runs footer, and a LoadedState runs body
 * with the content and options. Any other state raises what CodeHelpers.unmatchedBranch builds.
 * Each slot runs inside its own replace group with a distinct key, so switching states replaces
 * the group instead of reusing the previous slot's contents.
 */
package app.text.format;

import app.retry.CodeHelpers;

import behavior.BehaviorSpec;

import androidx.compose.runtime.ComposerImpl;
import app.state.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import u1.q_2;

import ui.config.ContentState;
import ui.config.EmptyState;
import ui.config.LoadedState;
import ui.config.LoadingState;

public final class StateContentLambda implements Function2 {
    public final ContentState content;
    public final Function3 header;
    public final q_2 modifier;
    public final Function3 footer;
    public final Function5 body;
    /**
     * Passed only to body, and only when the content is a LoadedState.
     */
    public final BehaviorSpec options;

    public StateContentLambda(ContentState content, Function3 header, q_2 modifier, Function3 footer, Function5 body, BehaviorSpec options) {
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.footer = footer;
        this.body = body;
        this.options = options;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Every slot receives 0 as its change mask, telling it nothing about which of its
        // arguments changed.
        Integer noChanges = 0;
        // Rendering is skipped only when the low two bits of changed equal 2 and G() returns true.
        // changed 2 with G() false, or changed 3, still renders.
        if ((changed & 3) != 2 || !((ComposerImpl) composer).G()) {
            // Render the slot that matches the current content state.
            ContentState contentState = this.content;
            // The checks run in order, and a state matching none of the three falls through to the
            // throw.
            if (contentState instanceof LoadingState) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-900495891);
                this.header.invoke(this.modifier, composerImpl, noChanges);
                composerImpl.endReplaceGroup();
            } else if (contentState instanceof EmptyState) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-900494353);
                this.footer.invoke(this.modifier, composerImpl, noChanges);
                composerImpl.endReplaceGroup();
            } else {
                if (!(contentState instanceof LoadedState)) {
                    // The group key goes to unmatchedBranch and whatever it returns is thrown, so
                    // invoke never returns normally for an unknown state.
                    throw CodeHelpers.unmatchedBranch((ComposerImpl) composer, -900497619, false);
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-900492731);
                // body is the only slot that receives the content and options; header and footer
                // get just the modifier.
                this.body.invoke(this.content, this.options, this.modifier, composerImpl, noChanges);
                composerImpl.endReplaceGroup();
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
