/*
 * Builds the one shared set of component sizes once, when the class loads, by passing the icon,
 * button, sidebar, card, avatar, player and settings size groups plus three loose values to the of
 * factory.
 */
package app.theme2;

public abstract class ComponentDefaults {

    public static final TeltaVanSizeTokens components = TeltaVanSizeTokens.of(
            new IconSizes(14, 18, 22, 28, 36),

            new ButtonSizes(40.f, 52.f, 64.f, 96.f),

            new SidebarSizes(0f, 72f, 184f, 262f, 148f, 52f, 34f),

            new CardSizes(126f, 189f, 112f, 168f, 320f, 180f, 320f, 207f),

            new AvatarSizes(34f, 48f, 82f, 112f, 126f, 104f),

            new PlayerSizes(44f, 40f, 4f, 360f, 280f),

            new SettingsSizes(260f, 56f, 720f, 64f),

            190f,

            44f,

            48f
    );
}
