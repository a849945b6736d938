/*
 * Wraps a selection callback as a no-argument action that hands onSelect either a media object or
 * a text key for it, depending on kind. Kind 1 passes the AnimeMedia itself; kind 0 and every
 * other value pass the slug, or the numeric id as a string when the slug is blank.
 */
package app.anime.ui;

import com.teltavan.tv.core.anime.model.AnimeMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AnimeSelectAction implements Function0 {
    /**
     * Chooses the argument form in invoke; only the value 1 behaves differently from the rest.
     */
    public final int kind;
    public final Function1 onSelect;
    public final AnimeMedia media;

    public AnimeSelectAction(Function1 function, AnimeMedia media, int kind) {
        this.kind = kind;
        this.onSelect = function;
        this.media = media;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AnimeMedia animeMedia = this.media;
                String slug = animeMedia.getSlug();
                // isBlank also treats an all-whitespace slug as missing, so a media with slug "  "
                // and id 42 sends "42", while a slug "abc-show" is sent unchanged.
                onSelect.invoke(StringsKt.isBlank(slug) ? String.valueOf(animeMedia.getId()) : slug);
                // Unit is returned so the action satisfies Function0's Object result.
                return Unit.INSTANCE;
            case 1:
                onSelect.invoke(this.media);
                return Unit.INSTANCE;
            case 2:
                AnimeMedia animeMedia2 = this.media;
                String slug2 = animeMedia2.getSlug();
                onSelect.invoke(StringsKt.isBlank(slug2) ? String.valueOf(animeMedia2.getId()) : slug2);
                return Unit.INSTANCE;
            case 3:
                AnimeMedia animeMedia3 = this.media;
                String slug3 = animeMedia3.getSlug();
                onSelect.invoke(StringsKt.isBlank(slug3) ? String.valueOf(animeMedia3.getId()) : slug3);
                return Unit.INSTANCE;
            case 4:
                AnimeMedia animeMedia4 = this.media;
                String slug4 = animeMedia4.getSlug();
                onSelect.invoke(StringsKt.isBlank(slug4) ? String.valueOf(animeMedia4.getId()) : slug4);
                return Unit.INSTANCE;
            default:
                AnimeMedia animeMedia5 = this.media;
                String slug5 = animeMedia5.getSlug();
                onSelect.invoke(StringsKt.isBlank(slug5) ? String.valueOf(animeMedia5.getId()) : slug5);
                return Unit.INSTANCE;
        }
    }
}
