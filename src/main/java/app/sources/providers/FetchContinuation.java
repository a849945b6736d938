/*
 * Service entry whose downloader, fallback and link handler are chosen by kind: 0 selects the
 * first source's constants, 1 the second's, and any other value the third's. The id, name and
 * capability list are handed to AuthSession2.
 */
package app.sources.providers;

import app.ui.AddonCatalogKey;

import java.util.List;
import java.util.Objects;

import links.LinkFactory;
import links.LinkInfo;
import services.AuthSession2;
import text.CodeText;

public final class FetchContinuation extends AuthSession2 {
    /**
     * Values other than 0 and 1 all select the third source.
     */
    public final int kind;

    /**
     * super takes the name before the id, the reverse of this constructor's order.
     */
    public FetchContinuation(int id, String name, List capabilities, int kind) {
        super(name, id, capabilities);
        this.kind = kind;
    }

    @Override
    public final LinkFactory getDownloader() {
        switch (this.kind) {
            case 0:
                return firstsource.LinkFactories.MAIN;
            case 1:
                return secondsource.LinkFactories.MAIN;
            default:
                return thirdsource.LinkFactories.MAIN;
        }
    }

    @Override
    public final LinkFactory getFallback() {
        switch (this.kind) {
            case 0:
                return firstsource.LinkFactories.FALLBACK;
            case 1:
                // The second source has no fallback, so callers of getFallback must handle null.
                return null;
            default:
                return thirdsource.LinkFactories.FALLBACK;
        }
    }

    @Override
    public final CodeText matchLink(LinkInfo linkInfo) {
        switch (this.kind) {
            case 0: {
                String url = linkInfo.url;
                List patterns = firstpatterns.Patterns.ALL;
                if (url.toLowerCase().matches("https?://bandcamp\\.com/\\?show=\\d+")) {
                    Objects.requireNonNull(null, "downloader is null");
                    throw null;
                }
                Objects.requireNonNull(null, "downloader is null");
                throw null;
            }
            case 1: {
                String id = linkInfo.id;
                if (secondpatterns.Patterns.ID.matcher(id).find()) {
                    Objects.requireNonNull(null, "downloader is null");
                    throw null;
                }
                Objects.requireNonNull(null, "downloader is null");
                throw null;
            }
            default: {
                Objects.requireNonNull(linkInfo, "LinkHandler is null");
                Objects.requireNonNull(null, "downloader is null");
                throw null;
            }
        }
    }

    /**
     * Unlike getFallback, every kind returns a handler instance here.
     */
    @Override
    public final AddonCatalogKey getLinkHandler() {
        switch (this.kind) {
            case 0:
                return firstsource.CatalogKey.INSTANCE;
            case 1:
                return secondsource.CatalogKey.INSTANCE;
            default:
                return thirdsource.CatalogKey.INSTANCE;
        }
    }
}
