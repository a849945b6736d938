/*
 * Holds every argument of one MarkdownSupport.renderMarkdownStyled call and replays that call each
 * time it is invoked with a composer and an int. All nineteen fields are final and set once in the
 * constructor. Each invocation therefore renders with the same key, config, slots and flag words,
 * and only the composer can differ between calls. The second invoke argument is read as a Number,
 * but its value is not forwarded.
 */
package app.text.format;

import app.crypto.DelegatingHolder;
import app.markdown.MarkdownSupport;

import behavior.BehaviorSpec;

import e1.j_2;
import app.state.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import u1.q_2;

import ui.config.ActionSpec;
import ui.config.BorderSpec;
import ui.config.ContentConfig;
import ui.config.ElevationSpec;
import ui.config.FloatSextet;
import ui.config.InteractionSpec;
import ui.config.PaddingSpec;
import ui.config.ShapeSpec;
import ui.config.StateSpec;

public final class ContentLambda implements Function2 {
    public final String key;
    public final ContentConfig config;
    public final StateSpec state;
    public final q_2 modifier;
    public final ActionSpec onAction;
    public final FloatSextet colors;
    public final DelegatingHolder leadingContent;
    public final DelegatingHolder trailingContent;
    public final PaddingSpec contentPadding;
    public final ShapeSpec shape;
    public final InteractionSpec interactionSource;
    public final BehaviorSpec behavior;
    public final ElevationSpec elevation;
    public final BorderSpec border;
    public final Function3 header;
    public final Function5 footer;
    public final Function3 body;
    /**
     * This flag word is handed to the render call with its lowest bit forced on, while extraFlags
     * is passed through unchanged.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Stores each argument as given, with no null checks. Object arguments are shared with the
     * caller rather than copied.
     */
    public ContentLambda(String key, ContentConfig config, StateSpec state, q_2 modifier, ActionSpec onAction, FloatSextet colors, DelegatingHolder leadingContent, DelegatingHolder trailingContent, PaddingSpec contentPadding, ShapeSpec shape, InteractionSpec interactionSource, BehaviorSpec behavior, ElevationSpec elevation, BorderSpec border, Function3 header, Function5 footer, Function3 body, int flags, int extraFlags) {
        this.key = key;
        this.config = config;
        this.state = state;
        this.modifier = modifier;
        this.onAction = onAction;
        this.colors = colors;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.behavior = behavior;
        this.elevation = elevation;
        this.border = border;
        this.header = header;
        this.footer = footer;
        this.body = body;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer must be a p_2; any other type fails this cast with a ClassCastException
        // before anything renders.
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // flags | 1 sets bit 0 before j_2.I is applied, so flags 4 becomes 5 and 5 stays 5.
        // extraFlags goes to j_2.I as stored.
        MarkdownSupport.renderMarkdownStyled(this.key, this.config, this.state, this.modifier, this.onAction, this.colors, this.leadingContent, this.trailingContent, this.contentPadding, this.shape, this.interactionSource, this.behavior, this.elevation, this.border, this.header, this.footer, this.body, composer, j_2.I(this.flags | 1), j_2.I(this.extraFlags));
        // Always returns Unit.INSTANCE, and any output comes from the render call itself.
        return Unit.INSTANCE;
    }
}
