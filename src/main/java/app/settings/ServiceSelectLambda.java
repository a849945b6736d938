/*
 * Turns a no-argument click into one call of the captured Function1 with a constant picked by the
 * id: 0 passes a RenderMode, 1 to 5 IntegrationSection entries, 6 to 8 CreditsTab entries, 9 and
 * 10 TrackingService entries, and 11 a ProfileImageKind. The callback's own result is dropped and
 * Unit.INSTANCE returned.
 */
package app.settings;

import app.profile.ProfileImageKind;
import app.tracking.TrackingService;
import com.teltavan.tv.data.local.RenderMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ServiceSelectLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 f$0;

    /**
     * Here the id comes before the callback, the reverse of the state-first order in
     * ResetDefaultValueLambda.
     */
    public /* synthetic */ ServiceSelectLambda(int i, Function1 function1) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Because f$0 is a raw Function1, branches pass values of different types; the callback
        // must accept whatever type its id selects.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke(RenderMode.OVERLAY_CANVAS);
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(IntegrationSection.Hub);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(IntegrationSection.Tmdb);
                return Unit.INSTANCE;
            case 3:
                this.f$0.invoke(IntegrationSection.AnimeSkip);
                return Unit.INSTANCE;
            case 4:
                this.f$0.invoke(IntegrationSection.MdbList);
                return Unit.INSTANCE;
            case 5:
                this.f$0.invoke(IntegrationSection.Bellebex);
                return Unit.INSTANCE;
            case 6:
                this.f$0.invoke(CreditsTab.Supporters);
                return Unit.INSTANCE;
            case 7:
                this.f$0.invoke(CreditsTab.Sponsors);
                return Unit.INSTANCE;
            case 8:
                this.f$0.invoke(CreditsTab.Contributors);
                return Unit.INSTANCE;
            case 9:
                this.f$0.invoke(TrackingService.TRAKT);
                return Unit.INSTANCE;
            case 10:
                this.f$0.invoke(TrackingService.IXRIVO);
                return Unit.INSTANCE;
            case 11:
                this.f$0.invoke(ProfileImageKind.Avatar);
                return Unit.INSTANCE;
            // Ids above 12 and negative ids also land here and pass Background.
            default:
                this.f$0.invoke(ProfileImageKind.Background);
                return Unit.INSTANCE;
        }
    }
}
