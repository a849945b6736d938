/*
 * Emits either a playback time bar or a tinted panel from three captured long values, depending on
 * which constructor was used. The time bar path works directly on the composer: it caches two
 * callbacks in remembered slots, draws the progress bar, adds a spacer, then builds a row node
 * holding a start / end label. The panel path forwards the same three values to
 * PlayerComponents.TintedPanel. The composer matches slot reads and node start and end calls by
 * position, so their order must stay the same on every composition.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import actions.ActionLambdas;
import app.theme2.ThemeTokens;

public final class PlaybackTimeBar implements Function2 {
    public final int kind;
    public final long startMs;
    public final long endMs;
    public final long durationMs;

    public PlaybackTimeBar(long j, long j2, long j3) {
        this.kind = 0;
        this.startMs = j;
        this.endMs = j2;
        this.durationMs = j3;
    }

    /**
     * Calling this constructor is what selects kind 1; the extra int is not stored.
     */
    public PlaybackTimeBar(long j, long j2, long j3, int i) {
        this.kind = 1;
        this.startMs = j;
        this.endMs = j2;
        this.durationMs = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = (Integer) obj2;
                    // Composition is skipped only when the low two bits are exactly 2; e.g. flags
                    // 2 skip, while 0 or 3 compose.
                    boolean shouldCompose = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, force)) {
                        // The first slot gets a callback only while it is still empty; every later
                        // composition reuses that cached object.
                        Object seekAction = composerImpl.rememberedValue();
                        Object empty = app.state.ComposerCompanion.Empty;
                        if (seekAction == empty) {
                            seekAction = new LambdaDispatcher(19);
                            composerImpl.updateRememberedValue(seekAction);
                        }
                        Function1 function1 = (Function1) seekAction;
                        // The second slot is read right after the first. Swapping these reads
                        // would give each variable the other's cached object.
                        Object finishAction = composerImpl.rememberedValue();
                        if (finishAction == empty) {
                            finishAction = new ActionLambdas(28);
                            composerImpl.updateRememberedValue(finishAction);
                        }
                        Function0 function0 = (Function0) finishAction;
                        long start = this.startMs;
                        long end = this.endMs;
                        PlayerComponents.PlaybackProgressBar(start, end, function1, function0, null, null, null, null, null, this.durationMs, composer, 3456, 496);
                        float padding = ThemeTokens.theme.padding;
                        u1.n_2 modifierCompanion = androidx.compose.ui.Modifier.Companion;
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifierCompanion, padding));
                        u1.q_2 rowModifier = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f);
                        c0.y1_2 measurePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.b, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
                        int hashCode = Long.hashCode(composerImpl.T);
                        e1.c2_2 locals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 materialized = ui.ModifierFactory.materialize(composer, rowModifier);
                        u2.j_2.b.getClass();
                        u2.h_2 nodeFactory = node.NodeSetters.factory;
                        // Opens the node that endNode closes at the end; the measure policy,
                        // locals, key hash and modifier set in between all apply to this row node.
                        composerImpl.startReusableNode();
                        // The first composition creates the node from the factory; later
                        // compositions reuse the existing node.
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy);
                        app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap);
                        app.state.ComposerKt.set(composer, hashCode, node.NodeSetters.setKeyHash);
                        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
                        app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier);
                        // Joins the two formatted times with " / ", e.g. formatDuration(start) + "
                        // / " + formatDuration(end).
                        String label = u0.m_2.k(PlayerComponents.formatDuration(start), " / ", PlayerComponents.formatDuration(end));
                        e1.l3_2 typographyLocal = p5.i2_2.a;
                        f3.q0_2 textStyle = ((p5.h2_2) ((androidx.compose.runtime.ComposerImpl) composer).consume(typographyLocal)).k;
                        ui.theme.Text.render(label, null, b2.z.c(b2.z.e, 0.9f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                                composer, 384, 0, 65530);
                        composerImpl.endNode();
                    } else {
                        // A skipped composition keeps its previous output by jumping past this
                        // group.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // The panel path ignores the incoming flags and uses flags built from 1.
                    int changed = app.state.ComposerKt.updateChangedFlags(1);
                    PlayerComponents.TintedPanel(this.startMs, this.endMs, this.durationMs, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

}
