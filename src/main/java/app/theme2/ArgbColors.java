/*
 * Builds a fixed table of colour constants once, when the class is first initialized, by passing
 * packed long literals through ColorKt.colorOf and storing each result in a static final long. A
 * second group of role fields, from background to glow, then takes its values either by copying
 * one of those fields or from a further colorOf call. Because the role assignments read the scale
 * fields, they must stay below them in the static block. Java's definite-assignment rule for
 * static finals makes sure each field is set exactly once. The class is abstract and has only
 * static members, so it is never instantiated directly.
 */
package app.theme2;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;

public abstract class ArgbColors {
    /**
     * Plain int set to 0, unlike the long fields around it, and never passed through colorOf.
     */
    public static final int ZERO;
    public static final long black;    public static final long white;
    public static final long color1;    public static final long color2;    public static final long color3;    public static final long color4;    public static final long color5;    public static final long color6;
    public static final long color8;    public static final long color9;    public static final long color10;    public static final long color11;    public static final long color12;    public static final long color13; public static final long color14;
    public static final long color15;    public static final long color16;    public static final long color17;    public static final long color18;    public static final long color19;    public static final long color20;    public static final long color21;
    public static final long color22;    public static final long color23;    public static final long color24;    public static final long color25;    public static final long color26;    public static final long color27;    public static final long color28;    public static final long color29;    public static final long color30;    public static final long color31;    public static final long color32;
    // The named colours ThemeColors reads; most are stops of the navy scale above.
    public static final long background;    public static final long focus;    public static final long textPrimary;    public static final long textSecondary;
    public static final long scrim;    public static final long disabled;    public static final long shadow;    public static final long hover;
    public static final long pressed;    public static final long selected;    public static final long glow;


    static {
        ZERO = 0;
        // black and white are assigned first because shadow and textPrimary copy them further
        // down; reading a static final before its assignment in the block would not compile.
        black = ColorKt.colorOf(4278190080L);
        white = ColorKt.colorOf(4294967295L);
        color1 = ColorKt.colorOf(4278915872L);
        color2 = ColorKt.colorOf(4279179822L);
        color3 = ColorKt.colorOf(4279509821L);
        color4 = ColorKt.colorOf(4279773767L);
        color5 = ColorKt.colorOf(4280037714L);
        ColorKt.colorOf(4280235868L);
        color6 =ColorKt.colorOf(4280565350L);
        color8 =ColorKt.colorOf(4281026933L);
        color9 =ColorKt.colorOf(4282080910L);
        ColorKt.colorOf(4283200422L);
        color10 = ColorKt.colorOf(4284648384L);
        color11 = ColorKt.colorOf(4286555612L);
        color12 = ColorKt.colorOf(4288593648L);
        ColorKt.colorOf(4292273402L);
        ColorKt.colorOf(4293981695L);
        color13 = ColorKt.colorOf(4293212469L);
        color14 = ColorKt.colorOf(4291176488L);
        color15 = ColorKt.colorOf(4294922834L);
        ColorKt.colorOf(4281908728L);
        ColorKt.colorOf(4278355143L);
        ColorKt.colorOf(4286436348L);
        color16 = ColorKt.colorOf(4286680312L);
        color17 = ColorKt.colorOf(4284704497L);
        color18 = ColorKt.colorOf(4289049852L);
        color19 = ColorKt.colorOf(4281652121L);
        color20 = ColorKt.colorOf(4278556265L);
        color21 = ColorKt.colorOf(4285458359L);
        color22 = ColorKt.colorOf(4294688548L);
        color23 = ColorKt.colorOf(4292441862L);
        color24 = ColorKt.colorOf(4294829706L);
        color25 = ColorKt.colorOf(4294668677L);
        color26 = ColorKt.colorOf(4292943176L);
        color27 = ColorKt.colorOf(4294812847L);
        color28 = ColorKt.colorOf(4294956800L);
        color29 = ColorKt.colorOf(4294472049L);
        // color30 and color31 get the same packed literals as color22 and color19, so each pair
        // comes from identical input to colorOf.
        color30 = ColorKt.colorOf(4294688548L);
        color31 = ColorKt.colorOf(4281652121L);
        color32 = ColorKt.colorOf(4281908728L);
        ColorKt.colorOf(4286680312L);
        ColorKt.colorOf(4294759245L);
        ColorKt.colorOf(4293729316L);
        ColorKt.colorOf(4278301924L);
        ColorKt.colorOf(4294296856L);
        ColorKt.colorOf(4286436348L);
        // Each role here copies a primitive long, so it keeps whatever value the source field had
        // at this point; it does not track that field afterwards.
        background = color1;
        // focus and glow share their last six hex digits and differ only in the leading two.
        focus = ColorKt.colorOf(0xFFF0F5FFL);
        textPrimary = white;
        textSecondary = color12;
        scrim = ColorKt.colorOf(0x99000000L);
        disabled = color9;
        shadow = black;
        hover = color5;
        pressed = color6;
        selected = color8;
        glow = ColorKt.colorOf(0x33F0F5FFL);
    }
}
