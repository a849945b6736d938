/*
 * Runs one of four layouts around a stored content lambda, chosen by the kind fixed at
 * construction. Kind 0 hands the content to ComposeDefaults.ChannelListHeader. Kinds 1 and 2 each
 * emit one layout node with a row measure policy and padding, then compose the content inside that
 * node. Any other kind hands the content to SettingsScreens.ContentCard. Only kinds 1 and 2 read
 * the incoming changed flags to decide whether to run or skip; the others pass fixed flags
 * instead.
 */
package app.ui2;


import node.NodeSetters;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ColumnKt;
import app.dispatch.ContentScope;
import app.dispatch.MeasurePolicy;
import app.dispatch.PaddingModifiers;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierFactory;
import app.modifier.VerticalAlignment;
import app.node.ComposeNodeFactory;
import app.node.ComposeUiNode;
import app.settings.SettingsScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
   public final int kind;
   public final ComposableLambda content;

   /**
    * The byte argument is not kept.
    */
   public ContentLambda(ComposableLambda content, int kind, byte marker) {
      this.kind = kind;
      this.content = content;
   }

   /**
    * The middle int argument is not kept; content and kind are stored as given for every kind.
    */
   public ContentLambda(ComposableLambda content, int ignored, int kind) {
      this.kind = kind;
      switch(kind) {
      case 3:
         break;
      default:
         float minWidth = ComposeDefaults.SheetMinWidth;
         float minWidthAgain = ComposeDefaults.SheetMinWidth;
         break;
      }

      this.content = content;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      ContentScope scope = ContentScope.INSTANCE;
      VerticalAlignment alignment = Alignment.verticalAlignment;
      Modifier.Companion companion = Modifier.Companion;
      boolean execute = false;
      ComposableLambda content = this.content;
      Unit result;
      switch(kind) {
      case 0:
         float minWidth = ComposeDefaults.SheetMinWidth;
         float minWidthAgain = ComposeDefaults.SheetMinWidth;
         Composer headerComposer = (Composer)composerArg;
         // The fixed value 439 goes through updateChangedFlags, and the incoming changed value is
         // not read for this kind.
         int headerChanged = ComposerKt.updateChangedFlags(439);
         ComposeDefaults.ChannelListHeader(content, headerComposer, headerChanged);
         result = Unit.INSTANCE;
         break;
      case 1:
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // The same low-two-bits rule applies here: 2 means the body may be skipped, and any other
         // value in those bits forces execute to true.
         if ((changed & 3) != 2) {
            execute = true;
         }

         ComposerImpl impl = (ComposerImpl)composer;
         if (impl.shouldExecute(execute, changed & 1)) {
            // Padding of 16 and 10 is applied to the empty Modifier companion, so the node's
            // modifier chain holds only this padding.
            Modifier padded = PaddingModifiers.padding(companion, 16, 10);
            MeasurePolicy policy = ColumnKt.rowMeasurePolicy(Arrangement.horizontalArrangement, alignment, composer, 54);
            // The composer's long compound key hash is folded to an int with Long.hashCode before
            // it is stored on the node.
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.currentLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeNodeFactory factory = NodeSetters.factory;
            // Node emission follows a set order. First a reusable node is started. Then a new node
            // is created while the composer is inserting, or the existing one is reused otherwise.
            // After that the setters run, and endNode is called only once the content has been
            // composed as the node's children.
            impl.startReusableNode();
            if (impl.inserting) {
               impl.createNode(factory);
            } else {
               impl.useNode();
            }

            // Measure policy, local map and key hash are set before initNode runs applyInit, and
            // the modifier is set after it.
            ComposerKt.set(composer, policy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, localMap, NodeSetters.setLocalMap);
            ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
            ComposerKt.initNode(composer, ComposeUiNode.applyInit);
            ComposerKt.set(composer, materialized, NodeSetters.setModifier);
            // The content receives ContentScope.INSTANCE as its scope and a fixed changed value of
            // 6.
            content.invoke(scope, composer, Integer.valueOf(6));
            impl.endNode();
         } else {
            impl.skipToGroupEnd();
         }

         result = Unit.INSTANCE;
         break;
      case 2:
         Composer rowComposer = (Composer)composerArg;
         int rowChanged = (Integer)changedArg;
         if ((rowChanged & 3) != 2) {
            execute = true;
         }

         ComposerImpl rowImpl = (ComposerImpl)rowComposer;
         if (rowImpl.shouldExecute(execute, rowChanged & 1)) {
            // Kind 2 differs from kind 1 only in this padding call, which passes 12, 0 and 2 to
            // another PaddingModifiers.padding overload. The node steps that follow are the same.
            Modifier rowPadded = PaddingModifiers.padding(companion, 12, 0.0F, 2);
            MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.horizontalArrangement, alignment, rowComposer, 54);
            int rowKeyHash = Long.hashCode(rowImpl.compoundKeyHash);
            CompositionLocalMap rowLocalMap = rowImpl.currentLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize(rowComposer, rowPadded);
            ComposeNodeFactory rowFactory = NodeSetters.factory;
            rowImpl.startReusableNode();
            if (rowImpl.inserting) {
               rowImpl.createNode(rowFactory);
            } else {
               rowImpl.useNode();
            }

            ComposerKt.set(rowComposer, rowPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(rowComposer, rowLocalMap, NodeSetters.setLocalMap);
            ComposerKt.set(rowComposer, rowKeyHash, NodeSetters.setKeyHash);
            ComposerKt.initNode(rowComposer, ComposeUiNode.applyInit);
            ComposerKt.set(rowComposer, rowMaterialized, NodeSetters.setModifier);
            content.invoke(scope, rowComposer, Integer.valueOf(6));
            rowImpl.endNode();
         } else {
            rowImpl.skipToGroupEnd();
         }

         result = Unit.INSTANCE;
         break;
      default:
         Composer cardComposer = (Composer)composerArg;
         // Every kind other than 0, 1 or 2 ends up here, kind 3 included. The fixed value 7 goes
         // through updateChangedFlags, and the incoming changed value is not read.
         int cardChanged = ComposerKt.updateChangedFlags(7);
         SettingsScreens.ContentCard(content, cardComposer, cardChanged);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
