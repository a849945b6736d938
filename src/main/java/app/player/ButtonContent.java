/*
 * Draws one HostFormatter.ButtonRow from stored values. The constructor keeps ten display values
 * and a click callback. invoke takes a Composer and a changed mask and passes every stored value
 * on to ButtonRow. The caller's mask is unboxed and then dropped; a fixed mask from
 * app.state.ComposerKt.updateChangedFlags(805306369) is sent in its place.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final Integer year;
    public final Integer rating;
    public final String poster;
    public final String backdrop;
    public final String logo;
    public final List genres;
    public final Function1 onClick;

    public ButtonContent(String title, String subtitle, String description, Integer year, Integer rating, String poster, String backdrop, String logo, List genres, Function1 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.year = year;
        this.rating = rating;
        this.poster = poster;
        this.backdrop = backdrop;
        this.logo = logo;
        this.genres = genres;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        HostFormatter.ButtonRow(this.title, this.subtitle, this.description, this.year, this.rating, this.poster, this.backdrop, this.logo, this.genres, this.onClick, composer, app.state.ComposerKt.updateChangedFlags(805306369));
        return Unit.INSTANCE;
    }
}
