/*
 * Small dispatcher over a captured Function0 in which kind chooses the result. It can return one
 * property of a ModernHeroSceneState produced by source, the source's own Boolean or String
 * result, a HandshakeNames lookup on the source, or whether a callback ran.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class SelectorLambda implements Function0 {
    public final int kind;
    public final Function0 source;

    public SelectorLambda(int kind, Function0 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Source is invoked again on every call and nothing is cached, so each result reflects
        // whatever source returns at that moment.
        switch (kind) {
            case 0:
                return ((ModernHeroSceneState) source.invoke()).getTrailerMuted();
            case 1:
                // Cases 1, 2 and 4 behave identically. Unboxing throws NullPointerException if
                // source returned null; otherwise the same Boolean object is returned.
                Boolean b1 = (Boolean) source.invoke();
                b1.booleanValue();
                return b1;
            case 2:
                Boolean b2 = (Boolean) source.invoke();
                b2.booleanValue();
                return b2;
            case 3:
                return (String) source.invoke();
            case 4:
                Boolean b4 = (Boolean) source.invoke();
                b4.booleanValue();
                return b4;
            case 5:
                return ((ModernHeroSceneState) source.invoke()).getHeroBackdrop();
            case 6:
                return ((ModernHeroSceneState) source.invoke()).getEnrichmentActive();
            case 7:
                return ((ModernHeroSceneState) source.invoke()).getShouldPlayTrailer();
            case 8:
                return ((ModernHeroSceneState) source.invoke()).getTrailerFirstFrameRendered();
            case 9:
                return ((ModernHeroSceneState) source.invoke()).getTrailerUrl();
            case 10:
                return ((ModernHeroSceneState) source.invoke()).getTrailerAudioUrl();
            case 11:
                return ((ModernHeroSceneState) source.invoke()).getTrailerPlaybackKey();
            case 12:
                // Unlike every other case, the supplier itself is handed over here and is not
                // invoked.
                return HandshakeNames.peerCertificates(source);
            case 13:
                // Invokes the callback if present and reports whether it ran
                if (source != null) {
                    source.invoke();
                    return true;
                }
                return false;
            default:
                // Any kind outside 0 to 13, including a negative one, invokes source, ignores its
                // result and returns TRUE; a null source throws here.
                source.invoke();
                return Boolean.TRUE;
        }
    }
}
