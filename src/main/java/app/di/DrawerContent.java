/*
 * Lays out the content area beside the drawer as a single box. It picks a start padding from the
 * drawer mode, reads it back through an animated State, attaches two remembered key handlers, and
 * provides to the children built by PlayerLauncher whether the drawer is open plus a focus
 * requester. Every input is captured in final fields at construction. invoke reads them on each
 * composition and rebuilds a handler only when its compared inputs change. The node work runs in a
 * fixed order: start or reuse the node, apply its setters, emit the children, then endNode.
 */
package app.di;

import app.navigation.PlayerLauncher;
import app.theme2.LayoutDefaults;
import app.theme2.MotionDurations;
import app.theme2.ThemeTokens2;

import androidx.compose.runtime.MutableState;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Content box next to the drawer: animates its start padding, handles key events and provides
 * the sidebar state locals to its children.
 */
public final class DrawerContent implements Function2 {
  public final boolean isOpenable;
  public final boolean isLarge;
  public final androidx.tv.material3.DrawerState drawerState;
  public final Set keys;
  public final String title;
  public final MutableState contentState;
  public final boolean isPinned;
  public final androidx.compose.ui.focus.FocusManager shape;
  public final MutableState onDismiss;
  public final androidx.compose.ui.focus.FocusRequester sheetState;
  public final androidx.navigation.NavController theme;

  public DrawerContent(
      boolean isOpenable,
      boolean isLarge,
      androidx.tv.material3.DrawerState drawerState,
      Set keys,
      String title,
      MutableState contentState,
      boolean isPinned,
      androidx.compose.ui.focus.FocusManager shape,
      MutableState onDismiss,
      androidx.compose.ui.focus.FocusRequester sheetState,
      androidx.navigation.NavController theme) {
    this.isOpenable = isOpenable;
    this.isLarge = isLarge;
    this.drawerState = drawerState;
    this.keys = keys;
    this.title = title;
    this.contentState = contentState;
    this.isPinned = isPinned;
    this.shape = shape;
    this.onDismiss = onDismiss;
    this.sheetState = sheetState;
    this.theme = theme;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    int changed = (Integer) changedArg;
    // For example, changed 2 gives 2 & 3 == 2, so shouldCompose is false and, with bit 1 clear,
    // shouldExecute may skip to the group end. Changed 0 or 3 gives true.
    boolean shouldCompose = (changed & 3) != 2;
    int forceFlag = changed & 1;
    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
      // The collapsed drawer's offset is used only when the drawer can open and the layout is not
      // large; otherwise the TV-safe horizontal inset applies.
      float padding_0 =
          isOpenable && !isLarge
              ? LayoutDefaults.layout.sidebarContentOffset
              : LayoutDefaults.layout.tvSafeHorizontal;
      MotionDurations transitionSpec = ThemeTokens2.motion.getDurations();
      // The State returned here is read back as a Dp below, and only its current value reaches the
      // padding modifier.
      androidx.compose.runtime.State contentStartPadding =
          u.e_2.a(
              padding_0,
              u.d_2.n(350, 6, null),
              "contentStartPadding",
              composer,
              384, 8);
      // Only the start side gets the animated value; top, end and bottom are 0.
      androidx.compose.ui.Modifier contentBoxModifier =
          app.dispatch.PaddingModifiers.padding(
              androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F),
              ((androidx.compose.ui.unit.Dp)
                      contentStartPadding.getValue())
                  .getValue(), 0.0F, 0.0F, 0.0F, 14);
      // These are the keys of the preview handler. onDismiss is captured but not compared, so a
      // new onDismiss object alone does not rebuild it.
      boolean inputsChanged = composerImpl.changed(isOpenable);
      inputsChanged |= composerImpl.changedInstance(drawerState);
      inputsChanged |= composerImpl.changed(keys);
      inputsChanged |= composerImpl.changed(title);
      inputsChanged |= composerImpl.changed(contentState);
      // rememberedValue reads the next slot in call order. The two remember blocks must therefore
      // keep their order across compositions, or each would read the other's handler.
      Object rememberedValue_0 = composerImpl.rememberedValue();
      Object empty = app.state.ComposerCompanion.Empty;
      if (inputsChanged || rememberedValue_0 == empty) {
        Function1 handleBackKey =
            new DrawerLongPressKeyHandler(
                isOpenable, drawerState, keys, title, contentState, onDismiss);
        composerImpl.updateRememberedValue(handleBackKey);
        rememberedValue_0 = handleBackKey;
      }
      // onPreviewKeyEvent sees key events before the box's children do. The onKeyEvent handler
      // below only sees events the children did not consume.
      androidx.compose.ui.Modifier contentBoxWithLongPress =
          androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(contentBoxModifier, (Function1) rememberedValue_0);
      // The second handler's keys are isPinned, isOpenable, drawerState and shape. Here too
      // onDismiss is not compared.
      inputsChanged = composerImpl.changed(isPinned);
      inputsChanged = inputsChanged | composerImpl.changed(isOpenable) | composerImpl.changedInstance(drawerState);
      inputsChanged = inputsChanged | composerImpl.changedInstance(shape);
      Object rememberedValue_1 = composerImpl.rememberedValue();
      if (inputsChanged
          || rememberedValue_1 == empty) {
        rememberedValue_1 =
            new DrawerNavKeyHandler(isPinned, isOpenable, drawerState, shape, onDismiss);
        composerImpl.updateRememberedValue(rememberedValue_1);
      }
      androidx.compose.ui.Modifier contentBoxModifier_0 = androidx.compose.ui.input.key.KeyInputModifierKt.onKeyEvent(contentBoxWithLongPress, (Function1) rememberedValue_1);
      androidx.compose.ui.layout.MeasurePolicy contentBoxAlignment = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
      int contentBoxChangedKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
      androidx.compose.runtime.CompositionLocalMap contentBoxCompositeKeyHash = composerImpl.getCurrentCompositionLocalMap();
      androidx.compose.ui.Modifier contentBoxFocusableModifier =
          ui.ModifierFactory.materialize(composer, contentBoxModifier_0);
      androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
      kotlin.jvm.functions.Function0<Object> contentBoxConstructorLambda = node.NodeSetters.factory;
      // When inserting, a new node is made from the factory. On recomposition the existing node is
      // reused, and the setters below update it.
      composerImpl.startReusableNode();
      if (composerImpl.getInserting()) {
        composerImpl.createNode(contentBoxConstructorLambda);
      } else {
        composerImpl.useNode();
      }
      app.state.ComposerKt.set(
          composer, contentBoxAlignment, node.NodeSetters.setMeasurePolicy);
      app.state.ComposerKt.set(composer,
              contentBoxCompositeKeyHash,
              node.NodeSetters.setLocalMap);
      app.state.ComposerKt.set(composer,
              contentBoxChangedKey,
              node.NodeSetters.setKeyHash);
      e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
      app.state.ComposerKt.set(composer,
              contentBoxFocusableModifier,
              node.NodeSetters.setModifier);
      // Children read true only while the drawer's current value is Open; any other DrawerValue
      // gives false.
      androidx.compose.runtime.ProvidedValue[] providedValues = new androidx.compose.runtime.ProvidedValue[2];
      providedValues[0] = SidebarKt.SidebarStateLocal.provides(drawerState.getCurrentValue() == androidx.tv.material3.DrawerValue.Open);
      providedValues[1] = SidebarKt.SidebarWidthLocal.provides(sheetState);
      e1.j_2.b(providedValues, o1.x_2.e(1054287113,
                  new PlayerLauncher(theme, 2),
                  composer),
              composer, 56);
      // Closes the node opened by startReusableNode once its children are emitted. Dropping it
      // would leave the node group unbalanced.
      composerImpl.endNode();
    } else {
      // With inputs unchanged and no force bit, the whole body, node and handlers included, is
      // left as it was.
      composerImpl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
