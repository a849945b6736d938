package app.coroutines;

import app.search.IoDispatcher;
import app.search.QValueSerializer;
import app.search.SearchQuery;
import app.search.StreamBadgeFilterSerializer;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.state.ErrorHelper;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import app.state.ProvidableLocal;
import app.sync2.CatalogCollector;
import app.tv.ui.BackDispatcherFinder;
import app.tv.ui.LoadSettingsTask;
import app.ui2.AddonInfoFetcher;
import app.ui2.AuthRefreshResult;
import app.ui2.AuthStatus;
import app.ui2.CardContent;

import data.SourceEntry;

import io.ktor.util.date.GMTDate;

import java.time.format.DateTimeFormatterBuilder;

import kotlin.KotlinNothingValueException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import layout.LayoutLocal;

import locals.OwnerLocals;

import support.SafeRunner;

import theme.ColorTokens;
import theme.ThemeDefaults;

import androidx.compose.ui.unit.Dp;
/**
 * Default value factory chosen by kind, one case per provider. Cases 0, 13 and 14 throw, so
 * reading those locals with no provided value fails at once instead of giving a placeholder.
 */
public final class DefaultProviderFactory implements Function0 {
    public final int kind;

    public DefaultProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 1:
                {
                    long black = ColorTokens.black();
                    long darkGrey = ColorTokens.darkGrey();
                    long mediumGrey = ColorTokens.mediumGrey();
                    long grey = ColorTokens.grey();
                    long lightGrey = ColorTokens.lightGrey();
                    long lighterGrey = ColorTokens.lighterGrey();
                    long veryLightGrey = ColorTokens.veryLightGrey();
                    long brightGrey = ColorTokens.brightGrey();
                    long lightGrey2 = ColorTokens.lightGrey2();
                    long dark = ColorTokens.dark();
                    long primary = ColorTokens.primary();
                    long light = ColorTokens.light();
                    long accent = ColorTokens.accent();
                    long secondary = ColorTokens.secondary();
                    long teal = ColorTokens.teal();
                    long primaryLight = ColorTokens.primaryLight();
                    long teal2 = ColorTokens.teal2();
                    long yellow = ColorTokens.yellow();
                    long teal3 = ColorTokens.teal3();
                    long accentLight = ColorTokens.accentLight();
                    long teal4 = ColorTokens.teal4();
                    long red = ColorTokens.red();
                    long blue = ColorTokens.blue();
                    long blueLight = ColorTokens.blueLight();
                    long purple = ColorTokens.purple();
                    long darkText = ColorTokens.darkText();
                    long accentDark = ColorTokens.accentDark();
                    long whiteText = ColorTokens.whiteText();
                    long secondaryLight = ColorTokens.secondaryLight();
                    long secondaryDark = ColorTokens.secondaryDark();
                    long accentDarker = ColorTokens.accentDarker();
                    long blue2 = ColorTokens.blue2();
                    long accentLightest = ColorTokens.accentLightest();
                    long secondaryText = ColorTokens.secondaryText();
                    long teal5 = ColorTokens.teal5();
                    long red2 = ColorTokens.red2();
                    long red3 = ColorTokens.red3();
                    long teal6 = ColorTokens.teal6();
                    long tealLight = ColorTokens.tealLight();
                    long yellowGreen = ColorTokens.yellowGreen();
                    long orange = ColorTokens.orange();
                    long white = ColorTokens.white();
                    long darkTeal = ColorTokens.darkTeal();
                    long lighterText = ColorTokens.lighterText();
                    long lightestText = ColorTokens.lightestText();
                    long gold = ColorTokens.gold();
                    long gold2 = ColorTokens.gold2();
                    // The arguments are positional and must follow the constructor's order
                    // exactly. Black fills two slots, the first and the twentieth.
                    return new AddonInfoFetcher(
                            black, darkGrey, mediumGrey, grey, lightGrey,
                            lighterGrey, veryLightGrey, brightGrey, lightGrey2, dark, primary, light, accent,
                            secondary, teal, primaryLight, teal2, yellow,
                            teal3, black, accentLight, teal4, red, blue, blueLight, purple,
                            darkText, accentDark, whiteText, secondaryLight, teal5,
                            secondaryDark, accentDarker, blue2, accentLightest, secondaryText,
                            red2, red3, teal6, tealLight, yellowGreen,
                            orange, white, darkTeal, lighterText, lightestText, gold, gold2
                    );
                }
            case 2:
                {
                    // Reading the static key forces its owning class to initialise. The value
                    // itself is unused and the default is always true.
                    ProvidableLocal local = AuthRefreshResult.LOCAL;
                    return Boolean.TRUE;
                }
            case 3:
                {
                    LayoutLocal local = AuthStatus.LOCAL;
                    return Boolean.TRUE;
                }
            case 4:
                return new Dp(48);
            case 5:
                return new CardContent();
            case 6:
                return new Dp(0);
            case 7:
                return ThemeDefaults.create();
            case 8:
                return GMTDate.b();
            case 9:
                return GMTDate.a();
            case 10:
                {
                    // As in case 2, the key is only read. The default for this local is null.
                    CompositionLocal local = BackDispatcherFinder.LOCAL;
                    return null;
                }
            case 11:
                {
                    CompositionLocal local = LoadSettingsTask.LOCAL;
                    return null;
                }
            case 12:
                {
                    CompositionLocal local = OwnerLocals.LOCAL;
                    return null;
                }
            case 13:
                // fail is expected not to return. The throw ends the branch if it ever does.
                ErrorHelper.fail("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 14:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 15:
                return CollectionsKt.emptyList();
            case 16:
                return new SafeRunner(StreamBadgeFilterSerializer.INSTANCE);
            case 17:
                return new SafeRunner(IoDispatcher.INSTANCE);
            case 18:
                return new SafeRunner(QValueSerializer.INSTANCE);
            case 19:
                // Gives a value from 65536 to Integer.MAX_VALUE. 2147418112 + 65536 = 2147483648,
                // so the largest result is 2147483647 and the sum cannot overflow.
                return Random.Default.nextInt(2147418112) + 65536;
            case 20:
                return new SafeRunner(CatalogCollector.INSTANCE);
            case 21:
                // Offset ID form, for example +01:00, with Z for a zero offset. Parsing ignores
                // case.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 22:
                // No colon. Minutes and seconds appear only when they are non-zero: a one-hour
                // offset prints +01 and a zero offset prints Z.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            case 23:
                // Always four digits with no colon, for example +0530. A zero offset prints +0000
                // rather than Z.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000")
                        .toFormatter();
            case 24:
                return ComposerKt.mutableStateOf(null);
            // Cases 24 and 25 build the same default. So do case 27 and the default branch.
            case 25:
                return ComposerKt.mutableStateOf(null);
            case 26:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 27:
                return ComposerKt.mutableStateOf(false);
            default:
                return ComposerKt.mutableStateOf(false);
        }
    }

    public DefaultProviderFactory(SourceEntry source, SearchQuery query) {
        // The arguments are ignored. This constructor always yields the empty-list provider (kind
        // 15).
        kind = 15;
    }
}
