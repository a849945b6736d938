/*
 * Wraps one call to MediaDetailsKt.CastMemberCard as a two-argument function, so the card can be
 * drawn again with the same inputs. The constructor captures the member, modifier, width, height
 * and both callbacks. invoke casts its first argument to the Composer, passes the stored values
 * through unchanged and returns Unit.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaCastMember;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CastMemberLambda implements Function2 {
    public final MetaCastMember member;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final Function0 onFocus;

    public CastMemberLambda(
            MetaCastMember member,
            Modifier modifier,
            float width,
            float height,
            Function0 onClick,
            Function0 onFocus,
            int changed) {
        this.member = member;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.onFocus = onFocus;
    }

    @Override
    public final Object invoke(Object composer, Object changedMask) {
        Composer composer1 = (Composer) composer;

        // The changedMask argument is not read. The flags always come from the fixed constant
        // given to updateChangedFlags, so every invocation reports the same change state.
        int updatedChange = RecomposeScopeImplKt.updateChangedFlags(3457);
        MediaDetailsKt.CastMemberCard(
                this.member,
                this.modifier,
                this.width,
                this.height,
                this.onClick,
                this.onFocus,
                composer1,
                updatedChange);
        return Unit.INSTANCE;
    }
}
