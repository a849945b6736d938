/*
 * Replays one of five composable calls with the arguments captured when the holder was built. Each
 * constructor fixes where its values go. subject, decoration and content are untyped, and each
 * branch casts them to the types its target expects, while flag, changed and defaults pass
 * through. Invoke needs a Composer and an Integer; the int is unboxed and ignored, and changed
 * gets bit 0 set before going through updateChangedFlags.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.profile.lock.AvatarColors;

import app.player.SubtitleStyleKt;

import app.settings.SettingsComponents;

import app.update.dialog.UpdateDialogs;

/** Recomposes one of several composables; the variant picks which one. */
public final class FlagsComposer implements Function2 {

    /**
     * 0 is the flag row, 1 the subtitle option row, 2 the avatar picker and 3 the settings
     * section; 4, and any value outside 0 to 3, reaches the release-notes button.
     */
    public final int variant;

    public final Object decoration;

    public final Object content;

    public final Object subject;

    public final boolean flag;

    public final int changed;

    public final int defaults;

    /**
     * Release-notes form: sets variant 4, with the icon in decoration, the text in content and the
     * click action in subject.
     */
    public FlagsComposer(h2.f_2 icon, String text, Function0 onClick, boolean flag, int changed, int defaults) {
        this.variant = 4;
        this.decoration = icon;
        this.content = text;
        this.subject = onClick;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (this.variant) {
            case 0: {
                Function0 onClick = (Function0) this.subject;
                u1.q_2 modifier = (u1.q_2) this.decoration;
                Function2 body = (Function2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                // For example, changed = 6 becomes 7 here; defaults is passed on as given.
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                CollectionEditorComponents.renderFlagRow(onClick, modifier, this.flag, body, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.subject;
                u1.q_2 modifier = (u1.q_2) this.decoration;
                o1.s_2 body = (o1.s_2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                SubtitleStyleKt.OptionRow(text, this.flag, modifier, body, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) this.content;
                u1.q_2 modifier = (u1.q_2) this.decoration;
                Function0 onClick = (Function0) this.subject;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                AvatarColors.avatarPicker(text, modifier, this.flag, onClick, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                String title = (String) this.subject;
                String subtitle = (String) this.decoration;
                o1.s_2 body = (o1.s_2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                SettingsComponents.SettingsExpandableSection(title, subtitle, this.flag, body, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                h2.f_2 icon = (h2.f_2) this.decoration;
                String text = (String) this.content;
                Function0 onClick = (Function0) this.subject;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                int flags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
                UpdateDialogs.ReleaseNotesButton(icon, text, onClick, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General form, used for variants 0 and 3. content is typed Function2 here, so variant 3,
     * which casts content to o1.s_2, needs an object that is both, or invoke throws.
     */
    public FlagsComposer(Object subject, Object decoration, boolean flag, Function2 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.decoration = decoration;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Avatar-picker form: sets variant 2, with the text in content, the modifier in decoration and
     * the click action in subject.
     */
    public FlagsComposer(String text, u1.q_2 modifier, boolean flag, Function0 onClick, int changed, int defaults) {
        this.variant = 2;
        this.content = text;
        this.decoration = modifier;
        this.flag = flag;
        this.subject = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Option-row form: sets variant 1, with the text in subject, the modifier in decoration and
     * the body in content.
     */
    public FlagsComposer(String text, boolean flag, u1.q_2 modifier, o1.s_2 body, int changed, int defaults) {
        this.variant = 1;
        this.subject = text;
        this.flag = flag;
        this.decoration = modifier;
        this.content = body;
        this.changed = changed;
        this.defaults = defaults;
    }
}
