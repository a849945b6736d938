@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER", "FunctionName")

package app.callbacks.auth

// The names AuthScreenKt.java (Java, compiled form) calls under other names, served for Java: each
// object or class stands under the simple name the file imports (its import line points here), and
// hands on to the real function. Java sees no typealias or extension, so these are objects with
// @JvmStatic members, or classes that are the thing they name by delegation.

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField as FoundationTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceShape
import app.state.bridge
import kotlinx.coroutines.flow.StateFlow

/** `Color` (packed longs): Default is white, Light black (the screen's ground), as the file uses them. */
object Color {
    @JvmField val Default: Long = ComposeColor.White.value.toLong()
    @JvmField val Light: Long = ComposeColor.Black.value.toLong()

    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = ComposeColor(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** `ColorKt`: a packed colour from ARGB and the rectangle shape. */
object ColorKt {
    @JvmStatic fun colorOf(argb: Long): Long = ComposeColor(argb).value.toLong()
    @JvmStatic fun colorFromInt(argb: Int): Long = ComposeColor(argb).value.toLong()
    @JvmField val defaultShape = ShapeHolder()
}

/** The rectangle shape under the type name the file declares it by. */
class ShapeHolder : Shape by RectangleShape

/** A rounded-corner shape of `radius` dp under the type name the file declares it by. */
class RoundedShape(radius: Float) : Shape by RoundedCornerShape(radius.dp)

object BrushColors {
    @JvmStatic fun roundedCorner(radius: Float) = RoundedShape(radius)
}

/** A Row child's weight, as the file constructs it. */
class WeightModifier(weight: Float, fill: Boolean) : Modifier by (with(RowScopeInstance) { Modifier.weight(weight, fill) })

object BoxScopeInstance {
    fun align(modifier: Modifier, alignment: Alignment): Modifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(alignment) }
}

object BorderKt {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(ComposeColor(color.toULong()), shape)

    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, ComposeColor(color.toULong()), shape)

    @JvmStatic fun borderStroke(color: Long, width: Float) = BorderStroke(width.dp, ComposeColor(color.toULong()))

    /** An image (the QR code) filling the modifier's bounds. */
    @JvmStatic fun Image(painter: BitmapBrush, description: String?, modifier: Modifier, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { androidx.compose.foundation.Image(painter.painter, description, modifier, contentScale = ContentScale.Fit) }
}

/** A bitmap as the painter the image draws. */
class BitmapBrush(bitmap: android.graphics.Bitmap) {
    val painter = BitmapPainter(bitmap.asImageBitmap())
}

object StyledRows {
    @JvmStatic fun semantics(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.semantics { (properties as (SemanticsPropertyReceiver) -> Unit)(this) }

    @JvmStatic fun focusProperties(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.focusProperties { (properties as (FocusProperties) -> Unit)(this) }
}

object Preconditions {
    @JvmStatic fun check(message: String): Nothing = throw IllegalArgumentException(message)
}

/** `ComposerKt`: the node updaters of app.state.ComposerKt, and the state bridges the screen calls. */
object ComposerKt {
    @JvmStatic fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = app.state.ComposerKt.set(composer, value, block)
    @JvmStatic fun <T> update(composer: Composer, block: T.() -> Unit) = app.state.ComposerKt.update(composer, block)
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = app.state.ComposerKt.mutableStateOf(value)

    /** StateFlow.collectAsState (its state is a mutable one, as the file declares it). */
    @JvmStatic fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): MutableState<T> =
        e1.j_2.d(flow, composer) as MutableState<T>

    /** produceState(initial, key) with the producer in compiled form. */
    @JvmStatic fun <T> produceState(initial: T, key: Any?, producer: Function2<*, *, *>, composer: Composer, changed: Int): State<T> =
        bridge(composer) { produceState(initial, key, producer as suspend ProduceStateScope<T>.() -> Unit) }
}

object ComposeEffectHelpers {
    @JvmStatic fun DisposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) = e1.h0_2.b(key, effect, composer)
    @JvmStatic fun LaunchedEffect(keys: Array<out Any?>, block: Function2<*, *, *>, composer: Composer) = e1.h0_2.g(keys, block, composer)
    @JvmStatic fun SingleKeyEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) = e1.h0_2.d(composer, key, block)
    @JvmStatic fun ChangeEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = e1.h0_2.f(key1, key2, block, composer)
}

object SaveableKt {
    @JvmStatic fun rememberSaveable(inputs: Array<out Any?>, init: () -> Any?, composer: Composer, changed: Int): Any =
        r1.j_2.c(inputs, init, composer, changed)
}

object ComposableLambda2 {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer) = o1.x_2.e(key, block, composer)
}

/** The remembered focus requester the screen's first focus goes to. */
object CodeHelpers {
    @JvmStatic fun readHolder(composer: Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }
}

object CatalogKeys {
    @JvmStatic fun BackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { androidx.activity.compose.BackHandler(default and 1 != 0 || enabled) { onBack.invoke() } }
}

/** The screen's view-model lookup: the owner in scope, its factory (Hilt's) and its creation extras. */
object ViewModelOwners {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = bridge(composer) { LocalViewModelStoreOwner.current }
}

object ArraySearch {
    /** Hilt's factory for the owner (the back-stack entry's), as hiltViewModel() makes it. */
    @JvmStatic fun createFactory(owner: ViewModelStoreOwner, composer: Composer) =
        ViewModelFactory(bridge(composer) { androidx.hilt.navigation.compose.createHiltViewModelFactory(owner) })
}

/** `StringResources`: strings (also formatted) and the view model of a class from an owner. */
object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = keyscroll.StringResources.stringResource(id, composer)
    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer): String =
        keyscroll.StringResources.stringResource(id, args as Array<out Any>, composer)

    @JvmStatic fun viewModel(type: Class<*>, owner: ViewModelStoreOwner, factory: ViewModelFactory, extras: CreationExtras, composer: Composer): ViewModel =
        (factory.factory?.let { ViewModelProvider.create(owner.viewModelStore, it, extras) } ?: ViewModelProvider.create(owner))
            .get(type.kotlin as kotlin.reflect.KClass<ViewModel>)
}

/** The screen's spacing steps (dp). */
class Spacing(@JvmField val tiny: Float, @JvmField val small: Float, @JvmField val medium: Float, @JvmField val stroke: Float)

object SpacingTokens {
    @JvmField val DEFAULT = Spacing(tiny = 4f, small = 8f, medium = 16f, stroke = 1f)
}

/** material3's typography under the field names the file reads, as its local gives it. */
class TextStyles(
    @JvmField val displayLarge: TextStyle,
    @JvmField val headlineSmall: TextStyle,
    @JvmField val bodyLarge: TextStyle,
    @JvmField val bodyMedium: TextStyle,
    @JvmField val bodySmall: TextStyle,
    @JvmField val labelSmall: TextStyle,
) {
    companion object {
        /** TextStyle.copy in compiled form: colour, size, weight, letter spacing and line height; a set mask bit keeps the style's own. */
        @JvmStatic fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
            background: Long, fontFamily: Any?, a: Int, b: Int, lineHeight: Long, c: Any?, d: Any?, mask: Int,
        ): TextStyle = style.copy(
            color = if (mask and 1 != 0) style.color else ComposeColor(color.toULong()),
            fontSize = if (mask and 2 != 0) style.fontSize else TextUnit(fontSize),
            fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
            letterSpacing = if (mask and 0x80 != 0) style.letterSpacing else TextUnit(letterSpacing),
            lineHeight = if (mask and 0x20000 != 0) style.lineHeight else TextUnit(lineHeight),
        )
    }
}

object TypographyKt {
    @JvmField val LocalTypography = compositionLocalWithComputedDefaultOf {
        val t = androidx.compose.material3.LocalTypography.currentValue
        TextStyles(t.displayLarge, t.headlineSmall, t.bodyLarge, t.bodyMedium, t.bodySmall, t.labelSmall)
    }
}

/** `new TextAlign(3)`: Java can't box a value class; 3 is Center. */
object TextAligns {
    @JvmStatic @JvmName("of") fun of(value: Int): TextAlign? = TextAlign(value)
}

/** A button's colours: container and content, focused, disabled (packed). */
class ButtonColors(@JvmField val colors: ClickableSurfaceColors)

/** A button's border: its stroke on its shape. */
class ButtonBorder(@JvmField val stroke: BorderStroke, @JvmField val shape: Shape, mask: Int)

object ButtonDefaults {
    @JvmStatic fun buttonColors(container: Long, content: Long, focusedContainer: Long, focusedContent: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, changed: Int) =
        ButtonColors(ClickableSurfaceColors(
            ComposeColor(container.toULong()), ComposeColor(content.toULong()),
            ComposeColor(focusedContainer.toULong()), ComposeColor(focusedContent.toULong()),
            disabledContainerColor = if (disabledContainer == 0L) ComposeColor(container.toULong()) else ComposeColor(disabledContainer.toULong()),
            disabledContentColor = if (disabledContent == 0L) ComposeColor(content.toULong()).copy(alpha = 0.6f) else ComposeColor(disabledContent.toULong()),
        ))

    @JvmStatic fun buttonShape(shape: Shape, mask: Int) = ClickableSurfaceShape(shape)

    @JvmStatic fun border(border: ButtonBorder, focused: Any?, composer: Composer, changed: Int) =
        Border(border.stroke, shape = border.shape).let { ClickableSurfaceBorder(it, it) }
}

object ActionButtonKt {
    /** The tv-material Button: click, modifier, enabled, shape, colours, border and its row content. */
    @JvmStatic fun ActionButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, scale: Any?, shape: ClickableSurfaceShape?, colors: ButtonColors,
        border: ClickableSurfaceBorder?, glow: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = bridge(composer) {
        androidx.tv.material3.Button(
            onClick = { onClick.invoke() },
            modifier = modifier ?: Modifier,
            enabled = default and 4 != 0 || enabled,
            shape = shape ?: androidx.tv.material3.ButtonDefaults.shape(),
            colors = colors.colors,
            border = border ?: androidx.tv.material3.ButtonDefaults.border(),
        ) {
            // A remembered composable lambda: Kotlin's function-type cast would read it as a Function2.
            (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** The loading placeholders of the manual code: a soft brush and bars of it. */
object ComponentsKt {
    @JvmStatic fun shimmerBrush(enabled: Boolean, composer: Composer, changed: Int): Brush = SolidColor(ComposeColor.White.copy(alpha = 0.08f))

    @JvmStatic fun shimmerBox(width: Int, height: Float, brush: Brush, corner: Float, composer: Composer, changed: Int) =
        bridge(composer) { Box(Modifier.size(width.dp, height.dp).background(brush, RoundedCornerShape(corner.dp))) }
}

/** The brand logo of the header: the app's name in the theme's display style. */
object CardComponents {
    @JvmStatic fun BrandLogo(modifier: Modifier, description: String, scale: Any?, alpha: Float, composer: Composer, changed: Int, default: Int) =
        bridge(composer) {
            androidx.compose.material3.Text(
                description, modifier, color = ComposeColor.White, style = androidx.compose.material3.MaterialTheme.typography.displaySmall,
            )
        }
}

/** `SidebarClickable.clickable(modifier, enabled, label, onClick, mask)`: a focusable click target. */
object SidebarClickable {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = label) { onClick.invoke() }
}

// The compiled calls pass the value classes' Ints; their constructors are internal to Compose, so the public
// constants are matched by value (a value class's hash is its Int's).
private fun keyboardTypeOf(value: Int) = listOf(KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal)
    .firstOrNull { it.hashCode() == value } ?: KeyboardType.Text

private fun imeActionOf(value: Int) = listOf(ImeAction.Default, ImeAction.None, ImeAction.Go, ImeAction.Search, ImeAction.Send,
    ImeAction.Previous, ImeAction.Next, ImeAction.Done).firstOrNull { it.hashCode() == value } ?: ImeAction.Default

/** The text field of the email form: placeholder, keyboard and IME action, password masking, submit. */
object TextFields {
    @JvmStatic fun field(
        value: String, onValueChange: Function1<*, *>, placeholder: String, keyboardType: Int, password: Boolean, imeAction: Int,
        onSubmit: Function0<*>?, modifier: Modifier?, composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        FoundationTextField(
            value = value,
            onValueChange = { (onValueChange as (String) -> Unit)(it) },
            modifier = modifier ?: Modifier,
            singleLine = true,
            textStyle = androidx.compose.material3.MaterialTheme.typography.bodyLarge.copy(color = ComposeColor.White),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardTypeOf(keyboardType), imeAction = imeActionOf(imeAction)),
            keyboardActions = KeyboardActions(onDone = { onSubmit?.invoke() }),
            visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
            decorationBox = { inner ->
                Box(Modifier.border(1.dp, ComposeColor.White.copy(alpha = 0.3f), RoundedCornerShape(12.dp)).then(Modifier.size(420.dp, 52.dp)), contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) androidx.compose.material3.Text(placeholder, color = ComposeColor.White.copy(alpha = 0.5f))
                    inner()
                }
            },
        )
    }
}

/**
 * BACK on the sign-in screen (AuthScreenKt builds it with this constructor; app.callbacks' AuthCheckLambda,
 * another version's, takes other arguments): leaves the screen through onClose.
 */
class AuthCheckLambda(
    private val viewModel: app.callbacks.AuthViewModel, private val onClose: Function0<*>, private val closeRequested: MutableState<Boolean>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        closeRequested.value = true
        onClose.invoke()
    }
}


/** The email form's field setters: kind 1 the email, 2 the password. */
class ValueCallback(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** The email form's saveable fields start empty (kinds 18 and 19). */
class SingletonFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = androidx.compose.runtime.mutableStateOf("")
}

/**
 * The screen's modifier lambdas: kind 17 the panel's focus properties, 18 the root's semantics; the
 * screen sets nothing through them beyond the defaults.
 */
class SwitchFunction1(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) = Unit
}

/**
 * The terms link, in the browser. The first commit names no terms URL (its TermsFooter builds a decompiler-named
 * action, kind 2, that is not in it): `/terms` on the site base URL is this build's guess, not the code's.
 */
class TermsLinkAction(private val context: android.content.Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val site = System.getProperty(app.net.ApiClients.SITE_BASE_URL_PROPERTY).orEmpty().ifBlank { "https://mediaapp.example/" }
        runCatching {
            context.startActivity(
                android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(site.trimEnd('/') + "/terms"))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}

/** The view-model factory of the owner in scope (null: the owner's own). */
class ViewModelFactory(@JvmField val factory: ViewModelProvider.Factory?)

/** Reruns AuthScreenKt.AuthScreen with the same arguments. */
class AuthScreenLambda(private val changed: Int, private val kind: Int, private val onClose: Function0<*>, private val viewModel: app.callbacks.AuthViewModel?) :
    (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) =
        app.callbacks.AuthScreenKt.AuthScreen(onClose as Function0<kotlin.Unit>, viewModel, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
}

/** ThemeColors' colours as the file reads them, packed (Java can't read a Color property). */
object ThemeColorFields {
    @JvmStatic fun outline(colors: app.theme2.ThemeColors): Long = colors.outline.value.toLong()
    @JvmStatic fun onSurface(colors: app.theme2.ThemeColors): Long = colors.onSurface.value.toLong()
    @JvmStatic fun onSurfaceVariant(colors: app.theme2.ThemeColors): Long = colors.textSecondary.value.toLong()
}

/**
 * ui.theme.Text.render for Java: its JVM name is mangled (it takes a TextAlign), so Java calls it here.
 */
object Text {
    @JvmStatic @JvmName("render")
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ui.theme.Text.render(
        text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, onTextLayout, style, composer, changed, changed1, default,
    )
}

/** Arrangement's spacedBy for Java, which can't call the library's (it takes a Dp, under a mangled name). */
object Arrangement {
    @JvmStatic fun spacedBy(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
        androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
}

/** app.dispatch.BoxAlignmentKt's box policy, and Spacer(modifier). */
object BoxAlignmentKt {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        app.dispatch.BoxAlignmentKt.boxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = app.dispatch.PaddingModifiers.spacer(composer, modifier)
}

/**
 * The size modifiers of androidx.compose.foundation.layout.b_2, and those this file calls besides:
 * c(modifier, fraction) fillMaxHeight, t(modifier, min, max, mask) widthIn (a set mask bit leaves min
 * unset), u(modifier) fillMaxWidth.
 */
@Suppress("ClassName")
object b_2 {
    @JvmField val c: Modifier = androidx.compose.foundation.layout.b_2.c
    @JvmStatic fun f(modifier: Modifier, fraction: Float) = androidx.compose.foundation.layout.b_2.f(modifier, fraction)
    @JvmStatic fun h(modifier: Modifier, height: Float) = androidx.compose.foundation.layout.b_2.h(modifier, height)
    @JvmStatic fun r(modifier: Modifier, width: Float) = androidx.compose.foundation.layout.b_2.r(modifier, width)
    @JvmStatic fun n(modifier: Modifier, size: Float) = androidx.compose.foundation.layout.b_2.n(modifier, size)
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun t(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp, if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
    @JvmStatic fun u(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}

/** The header's tagline: the string, in its own group. */
object StringBuilderHelper {
    @JvmStatic fun stringRes(modifier: Modifier, key: Int, groupComposer: Composer, id: Int, composer: Composer): String =
        keyscroll.StringResources.stringResource(id, composer)
}

/** Reruns AuthScreenKt.EmailPasswordForm (app.callbacks' SwitchingComposeLambda's kind 0; its other kinds are not in the build). */
class SwitchingComposeLambda(
    private val changed: Int, private val kind: Int, private val state: app.callbacks.AuthUiState, private val onSignIn: Function2<*, *, *>,
    private val focusRequester: FocusRequester,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        app.callbacks.AuthScreenKt.EmailPasswordForm(state, onSignIn, focusRequester, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
}
