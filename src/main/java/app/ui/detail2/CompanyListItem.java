/*
 * Renders one company card in a lazy list for a given index, using Compose changed flags to skip
 * work when nothing relevant changed. It picks the company from the list, looks up its focus
 * requester in the logos map, and remembers a mode-0 CompanyClickAction as the card's click
 * handler.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaCompany;

import androidx.compose.ui.focus.FocusRequester;
import app.profileselect.MeasureBounds;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CompanyListItem implements Function4 {
   public final List companies;
   public final Map logos;
   public final Function1 onCompanyClick;

   public CompanyListItem(List companies, Map logos, Function1 onCompanyClick) {
      this.companies = companies;
      this.logos = logos;
      this.onCompanyClick = onCompanyClick;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      MeasureBounds itemScope = (MeasureBounds)scopeArg;
      int index = ((Number)indexArg).intValue();
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      int dirty;
      // When the bits masked by 6 are clear, the caller gave no change info for the scope, so the
      // composer is asked: 4 is set if it changed, 2 if not.
      if ((changed & 6) == 0) {
         dirty = (((ComposerImpl)composer).changed(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The same check for the index uses the bits masked by 48, adding 32 if the index changed
      // and 16 if not.
      if ((changed & 48) == 0) {
         dirty |= ((ComposerImpl)composer).changedInt(index) ? 32 : 16;
      }

      ComposerImpl composerImpl = (ComposerImpl)composer;
      // The item body runs unless the bits masked by 147 equal exactly 146. Otherwise the group's
      // previous output is kept.
      if (!composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         composerImpl.skipToGroupEnd();
      } else {
         // The index must be within the list's bounds, or List.get throws.
         MetaCompany company = (MetaCompany)this.companies.get(index);
         composerImpl.startReplaceGroup(-1719482844);
         // Companies without a TMDB id are keyed by the hash of their name.
         Integer tmdbId = company.getTmdbId();
         int key;
         if (tmdbId != null) {
            key = tmdbId;
         } else {
            // For example, a company with TMDB id 42 uses key 42, while one with a null id uses
            // the String hash of its name, so two such companies with the same name share a key.
            key = company.getName().hashCode();
         }

         // The int key is boxed to an Integer for the lookup, so the map must be keyed by Integer.
         // A missing key passes a null requester to the card.
         FocusRequester focusRequester = (FocusRequester)this.logos.get(key);
         Function1 onCompanyClick = this.onCompanyClick;
         boolean invalid = composerImpl.changed(onCompanyClick) | composerImpl.changed(company);
         Object onClick = composerImpl.rememberedValue();
         // The click action is rebuilt only when the callback or company changed, or when nothing
         // was remembered yet. Otherwise the same instance is reused across recompositions.
         if (invalid || onClick == ComposerCompanion.Empty) {
            onClick = new CompanyClickAction(onCompanyClick, company, 0);
            composerImpl.updateRememberedValue(onClick);
         }

         DetailScreensKt.CompanyCard(company, focusRequester, (Function0)onClick, composer, 0);
         composerImpl.endReplaceGroup();
      }

      return Unit.INSTANCE;
   }
}
