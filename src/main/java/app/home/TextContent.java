/*
 * Acts as three different composable lambdas, chosen by which constructor set $id. Id 0 draws
 * styled card text, id 1 emits a row with an optional icon before a text label, and id 2 shows a
 * subtitle cue whose color follows an active flag. $text and $textStyle are untyped slots whose
 * contents differ per variant, and invoke casts them according to $id.
 */
package app.home;


import androidx.compose.ui.unit.TextUnitKt;
import node.NodeSetters;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.vector.ImageVector;
import layout.Arrangements;
import app.dispatch.PaddingModifiers;
import layout.RowMeasure;
import layout.RowPolicies;
import material.MaterialText;
import app.ui2.PainterUtils;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import app.player.SubtitleSyncCue;
import app.player.SubtitleSyncUi;
import app.state.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;
import ui.Alignments;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TextContent implements Function2 {
  public final int $id;
  /**
   * Holds the text for ids 0 and 1 and the SubtitleSyncCue for id 2.
   */
  public final Object $text;
  /**
   * Holds the TextStyle for id 0, the possibly null ImageVector for id 1, and the MutableState
   * holding the active flag for id 2.
   */
  public final Object $textStyle;
  public final long $color;

  /**
   * The flags argument is not stored.
   */
  public TextContent(String text, TextStyle titleStyle, long color, int flags) {
    this.$id = 0;
    this.$text = text;
    this.$textStyle = titleStyle;
    this.$color = color;
  }

  public TextContent(ImageVector imageVector, long color, String text) {
    this.$id = 1;
    this.$textStyle = imageVector;
    this.$color = color;
    this.$text = text;
  }

  public TextContent(SubtitleSyncCue subtitleSyncCue, long color, MutableState mutableState) {
    this.$id = 2;
    this.$text = subtitleSyncCue;
    this.$color = color;
    this.$textStyle = mutableState;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    Composer composer;
    switch (this.$id) {
      case 0:
        String text = (String) this.$text;
        TextStyle textStyle = (TextStyle) this.$textStyle;
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming change bits are ignored; drawStyledText always gets updateChangedFlags(1).
        CardContent.drawStyledText(text, textStyle, this.$color, composer2, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
      case 1: {
        ImageVector ic = (ImageVector) this.$textStyle;
        String cta = (String) this.$text;
        composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        // The body may be skipped only when the low two bits are exactly 2; e.g. $dirty 0, 1 or 3
        // makes argumentsChanged true.
        boolean argumentsChanged = ($dirty & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(argumentsChanged, $dirty & 1)) {
          Modifier.Companion modifierCompanion = Modifier.Companion;
          Modifier modifier = PaddingModifiers.padding(modifierCompanion, 16, 0.0f, 2);
          RowMeasure measurePolicy = RowPolicies.measurePolicy(Arrangements.START, Alignments.CENTER_VERTICAL, composer, 54);
          // The hash, local map and materialized modifier are gathered before startNode and then
          // written into the node; this startNode must be matched by the endNode after the label.
          int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
          CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
          Modifier materialized = ModifierFactory.materialize(composer, modifier);
          ComposeNodeFactory constructor = NodeSetters.factory;
          // Emits the row's layout node: creates it on first composition, reuses it afterwards.
          composerImpl.startNode();
          if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
          } else {
            composerImpl.useNode();
          }
          ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
          ComposerKt.set(composer, localMap, ComposeNodeCompanion.SetCompositionLocals);
          ComposerKt.set(composer, hash, NodeSetters.setKeyHash);
          ComposerKt.update(composer, ComposeNodeCompanion.ApplyNode);
          ComposerKt.set(composer, materialized, NodeSetters.setModifier);
          // With no icon, an empty group with a different key is still opened and closed, so the
          // composer can tell the two branches apart when the icon appears or disappears.
          if (ic != null) {
            composerImpl.startReplaceGroup(-1754615918);
            PainterUtils.drawVectorImage(ic, null, androidx.compose.foundation.layout.b_2.n(modifierCompanion, 18), this.$color, composer, 432, 0);
            PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(modifierCompanion, 8));
            composerImpl.endReplaceGroup();
          } else {
            composerImpl.startReplaceGroup(-1754430445);
            composerImpl.endReplaceGroup();
          }
          FontWeight fontWeight = FontWeight.Companion.getNormal();
          // $color goes only to the icon; the label gets 0L for its color and a 14 sp font of
          // normal weight.
          MaterialText.draw(cta, null, 0L, TextUnitKt.getSp(14), fontWeight, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062);
          composerImpl.endNode();
        } else {
          composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      default: {
        SubtitleSyncCue cue = (SubtitleSyncCue) this.$text;
        State active$delegate = (MutableState) this.$textStyle;
        composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        boolean argumentsChanged = ($dirty & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(argumentsChanged, $dirty & 1)) {
          String cueText = cue.getText();
          // The text has its assTagRegex matches removed, and the two-character sequences \N and
          // \n plus real newlines are turned into spaces, before it goes to a_2.C with "\\s+" and
          // " "; e.g. "Hi\Nthere\nyou" becomes "Hi there you" before that call.
          String collapsed = com.fasterxml.jackson.annotation.a_2.C("\\s+", StringsKt.replace(StringsKt.replace(StringsKt.replace(SubtitleSyncUi.assTagRegex.replace(cueText, ""), "\\N", " ", false), "\\n", " ", false), "\n", " ", false), " ");
          // If that result is blank, e.g. a cue made only of matched tags, the raw cue text is
          // shown trimmed instead, so the line is empty only when the cue itself is blank.
          String line = StringsKt.isBlank(collapsed) ? StringsKt.trim(cueText).toString() : collapsed;
          // The body style comes from the current typography composition local, so it follows the
          // theme in scope.
          TextStyle body = ((TextStyles) composerImpl.consume(TypographyLocal.Current)).body;
          // $color is used only while the active state is true. Otherwise the text uses
          // Color.Default.
          Text.render(line, null, ((Boolean) active$delegate.getValue()).booleanValue() ? this.$color : androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFF), 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, body, composer, 0, 3120, 55290);
        } else {
          // Unchanged inputs reuse the previous output.
          composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
