/*
 * Holds a fixed, in-memory catalog of channel entries and a list of category labels, and decides
 * whether a free-form stream name belongs to an entry. Each entry carries display names, a
 * category label, two colors, logo addresses, lowercase keywords and optional exclude keywords.
 * matchesStream does not read the catalog itself. The caller passes one entry's keyword and
 * exclude lists, and the method first vetoes the name on any exclude hit, then accepts it on the
 * first keyword that matches under boundary rules chosen by how the keyword ends and how long it
 * is. findById looks an entry up by its id string. Both lists are read-only and built once when
 * the object is first used, so there is no call order to follow.
 */
package app.channels

import androidx.compose.ui.graphics.Color

/**
 * Static catalog of well-known channels.
 * Each entry has keywords used for matching against stream names.
 */
object ChannelCatalog {

    /**
     * Category labels, kept in the order written. Entries refer to a label by its exact text in
     * their category field. Nothing here checks that an entry's category appears in this list, or
     * that every label is used by some entry. Renaming a label therefore means editing each entry
     * that carries it, and a typo in either place silently splits a category in two.
     */
    val categories: List<String> = listOf(
        "beIN Sports", "Sky Sports", "Combat", "Premier", "US Sports", "Sports",
        "Soccer", "Racing", "Movies", "News", "Arabic", "Discovery",
        "Kids", "US", "UK", "CA", "Bay Area", "Int. Sports",
    )

    /**
     * Catalog entries. Keyword strings are written in lowercase here, but matchesStream lowercases
     * and trims them anyway, so their case has no effect. Sibling entries with numbered names
     * exclude each other's numbered forms, and the digit-boundary rule keeps "max 1" from also
     * hitting "max 12". Keywords that contain '+', ':', '/' or '-' can only match the raw
     * lowercased stream name, because normalization strips those characters from the name but not
     * from the keyword. Some keywords appear in more than one entry, and matchesStream judges one
     * entry at a time, so a single name can be accepted by several entries. Entries that omit
     * excludeKeywords or fallbackLogo leave those arguments out.
     */
    val channels: List<HardcodedChannel> = listOf(
        HardcodedChannel(
            id = "bein_1",
            name = "beIN Sports 1",
            shortName = "beIN 1",
            category = "beIN Sports",
            keywords = listOf("bein sports 1", "bein sport 1", "bein 1"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_2",
            name = "beIN Sports 2",
            shortName = "beIN 2",
            category = "beIN Sports",
            keywords = listOf("bein sports 2", "bein sport 2", "bein 2"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_3",
            name = "beIN Sports 3",
            shortName = "beIN 3",
            category = "beIN Sports",
            keywords = listOf("bein sports 3", "bein sport 3", "bein 3"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_4",
            name = "beIN Sports 4",
            shortName = "beIN 4",
            category = "beIN Sports",
            keywords = listOf("bein sports 4", "bein sport 4", "bein 4"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_5",
            name = "beIN Sports 5",
            shortName = "beIN 5",
            category = "beIN Sports",
            keywords = listOf("bein sports 5", "bein sport 5", "bein 5"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_6",
            name = "beIN Sports 6",
            shortName = "beIN 6",
            category = "beIN Sports",
            keywords = listOf("bein sports 6", "bein sport 6", "bein 6"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_7",
            name = "beIN Sports 7",
            shortName = "beIN 7",
            category = "beIN Sports",
            keywords = listOf("bein sports 7", "bein sport 7", "bein 7"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_8",
            name = "beIN Sports 8",
            shortName = "beIN 8",
            category = "beIN Sports",
            keywords = listOf("bein sports 8", "bein sport 8", "bein 8"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_9",
            name = "beIN Sports 9",
            shortName = "beIN 9",
            category = "beIN Sports",
            keywords = listOf("bein sports 9", "bein sport 9", "bein 9"),
            excludeKeywords = listOf("max", "xtra", "extra", "premium"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1B0B2E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_max_1",
            name = "beIN Sports Max 1",
            shortName = "Max 1",
            category = "beIN Sports",
            keywords = listOf("bein sports max 1", "bein sport max 1", "bein max 1", "max 1"),
            excludeKeywords = listOf("max 2", "max 3", "max 4", "max 5", "max 6"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF9333EA)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_max_2",
            name = "beIN Sports Max 2",
            shortName = "Max 2",
            category = "beIN Sports",
            keywords = listOf("bein sports max 2", "bein sport max 2", "bein max 2", "max 2"),
            excludeKeywords = listOf("max 1", "max 3", "max 4", "max 5", "max 6"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF9333EA)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_max_3",
            name = "beIN Sports Max 3",
            shortName = "Max 3",
            category = "beIN Sports",
            keywords = listOf("bein sports max 3", "bein sport max 3", "bein max 3", "max 3"),
            excludeKeywords = listOf("max 1", "max 2", "max 4", "max 5", "max 6"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF9333EA)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_max_4",
            name = "beIN Sports Max 4",
            shortName = "Max 4",
            category = "beIN Sports",
            keywords = listOf("bein sports max 4", "bein sport max 4", "bein max 4", "max 4"),
            excludeKeywords = listOf("max 1", "max 2", "max 3", "max 5", "max 6"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF9333EA)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_prem_1",
            name = "beIN Sports Premium 1",
            shortName = "Prem 1",
            category = "beIN Sports",
            keywords = listOf("bein sports premium 1", "bein sport premium 1", "bein premium 1", "bein prem 1"),
            excludeKeywords = listOf("premium 2", "prem 2", "premium 3", "prem 3"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFFD97706)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_prem_2",
            name = "beIN Sports Premium 2",
            shortName = "Prem 2",
            category = "beIN Sports",
            keywords = listOf("bein sports premium 2", "bein sport premium 2", "bein premium 2", "bein prem 2"),
            excludeKeywords = listOf("premium 1", "prem 1", "premium 3", "prem 3"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFFD97706)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_prem_3",
            name = "beIN Sports Premium 3",
            shortName = "Prem 3",
            category = "beIN Sports",
            keywords = listOf("bein sports premium 3", "bein sport premium 3", "bein premium 3", "bein prem 3"),
            excludeKeywords = listOf("premium 1", "prem 1", "premium 2", "prem 2"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFFD97706)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_xtra_1",
            name = "beIN Sports Xtra 1",
            shortName = "Xtra 1",
            category = "beIN Sports",
            keywords = listOf("bein sports xtra 1", "bein xtra 1", "bein extra 1"),
            excludeKeywords = listOf("xtra 2", "extra 2"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF0284C7)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_xtra_2",
            name = "beIN Sports Xtra 2",
            shortName = "Xtra 2",
            category = "beIN Sports",
            keywords = listOf("bein sports xtra 2", "bein xtra 2", "bein extra 2"),
            excludeKeywords = listOf("xtra 1", "extra 1"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF0284C7)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/5d/BeIN_Sports_logo.svg/960px-BeIN_Sports_logo.svg.png"
        ),
        // ----- Sky Sports -----
        HardcodedChannel(
            id = "sky_main_event",
            name = "Sky Sports Main Event",
            shortName = "Main Event",
            category = "Sky Sports",
            keywords = listOf("sky sports main event", "sky sport main event", "sky main event", "main event"),
            excludeKeywords = listOf("action", "f1", "cricket", "golf", "arena"),
            colors = listOf(Color(0xFF001940), Color(0xFFCC0000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_premier_league",
            name = "Sky Sports Premier League",
            shortName = "Sky PL",
            category = "Sky Sports",
            keywords = listOf("sky sports premier league", "sky sport premier league", "sky premier league", "sky sports pl", "sky sport pl", "sky pl"),
            excludeKeywords = listOf("f1", "cricket", "golf", "darts", "action"),
            colors = listOf(Color(0xFF001940), Color(0xFF38003C)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_football",
            name = "Sky Sports Football",
            shortName = "Sky Footy",
            category = "Sky Sports",
            keywords = listOf("sky sports football", "sky sport football", "sky football"),
            excludeKeywords = listOf("premier league", "f1", "cricket", "golf"),
            colors = listOf(Color(0xFF001940), Color(0xFF059669)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_f1",
            name = "Sky Sports F1",
            shortName = "Sky F1",
            category = "Sky Sports",
            keywords = listOf("sky sports f1", "sky sport f1", "sky f1", "sky sports formula 1", "sky sport formula 1"),
            excludeKeywords = listOf("main event"),
            colors = listOf(Color(0xFF001940), Color(0xFFE10600)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_cricket",
            name = "Sky Sports Cricket",
            shortName = "Sky Cricket",
            category = "Sky Sports",
            keywords = listOf("sky sports cricket", "sky sport cricket", "sky cricket"),
            excludeKeywords = listOf("main event"),
            colors = listOf(Color(0xFF001940), Color(0xFF1D4ED8)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_golf",
            name = "Sky Sports Golf",
            shortName = "Sky Golf",
            category = "Sky Sports",
            keywords = listOf("sky sports golf", "sky sport golf", "sky golf"),
            excludeKeywords = listOf("main event"),
            colors = listOf(Color(0xFF001940), Color(0xFF15803D)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_action",
            name = "Sky Sports Action",
            shortName = "Sky Action",
            category = "Sky Sports",
            keywords = listOf("sky sports action", "sky sport action", "sky action"),
            excludeKeywords = listOf("arena", "main event"),
            colors = listOf(Color(0xFF001940), Color(0xFFEA580C)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_arena",
            name = "Sky Sports Arena",
            shortName = "Sky Arena",
            category = "Sky Sports",
            keywords = listOf("sky sports arena", "sky sport arena", "sky arena"),
            excludeKeywords = listOf("action", "main event"),
            colors = listOf(Color(0xFF001940), Color(0xFF4F46E5)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_tennis",
            name = "Sky Sports Tennis",
            shortName = "Sky Tennis",
            category = "Sky Sports",
            keywords = listOf("sky sports tennis", "sky sport tennis", "sky tennis"),
            colors = listOf(Color(0xFF001940), Color(0xFF84CC16)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        HardcodedChannel(
            id = "sky_news_sports",
            name = "Sky Sports News",
            shortName = "SS News",
            category = "Sky Sports",
            keywords = listOf("sky sports news", "sky sport news", "ss news"),
            excludeKeywords = listOf("sky news uk", "sky news arabia"),
            colors = listOf(Color(0xFF001940), Color(0xFF0284C7)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/36/Sky_Sports_logo_2020.svg/512px-Sky_Sports_logo_2020.svg.png"
        ),
        // ----- Combat -----
        HardcodedChannel(
            id = "wwe_raw",
            name = "WWE Raw",
            shortName = "Raw",
            category = "Combat",
            keywords = listOf("wwe raw", "monday night raw", "wwe: raw", "wwe - raw"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF1E1E1E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/WWE_Network_logo.svg/500px-WWE_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "wwe_smackdown",
            name = "WWE SmackDown",
            shortName = "SmackDown",
            category = "Combat",
            keywords = listOf("wwe smackdown", "friday night smackdown", "smackdown live", "wwe: smackdown", "wwe - smackdown"),
            colors = listOf(Color(0xFF1D4ED8), Color(0xFF1E1E1E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/WWE_Network_logo.svg/500px-WWE_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "wwe_nxt",
            name = "WWE NXT",
            shortName = "NXT",
            category = "Combat",
            keywords = listOf("wwe nxt", "nxt live", "wwe: nxt", "wwe - nxt"),
            colors = listOf(Color(0xFFEAB308), Color(0xFF1E1E1E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/WWE_Network_logo.svg/500px-WWE_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "wwe_network",
            name = "WWE Network",
            shortName = "WWE Net",
            category = "Combat",
            keywords = listOf("wwe network", "wwe channel", "wwe 24/7", "wwe live"),
            excludeKeywords = listOf("raw", "smackdown", "nxt"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/WWE_Network_logo.svg/500px-WWE_Network_logo.svg.png"
        ),
        // ----- TNT Sports -----
        HardcodedChannel(
            id = "tnt_sports_1",
            name = "TNT Sports 1",
            shortName = "TNT 1",
            category = "Soccer",
            keywords = listOf("tnt sports 1", "tnt sport 1", "bt sports 1", "bt sport 1"),
            excludeKeywords = listOf(
                "tnt sports 2", "tnt sport 2", "tnt sports 3", "tnt sport 3",
                "tnt sports 4", "tnt sport 4",
                "bt sports 2", "bt sport 2", "bt sports 3", "bt sport 3",
                "bt sports 4", "bt sport 4", "btn"
            ),
            colors = listOf(Color(0xFFE50914), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/TNT_Sports_logo.svg/512px-TNT_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "tnt_sports_2",
            name = "TNT Sports 2",
            shortName = "TNT 2",
            category = "Soccer",
            keywords = listOf("tnt sports 2", "tnt sport 2", "bt sports 2", "bt sport 2"),
            excludeKeywords = listOf(
                "tnt sports 1", "tnt sport 1",
                "tnt sports 3", "tnt sport 3", "tnt sports 4", "tnt sport 4",
                "bt sports 1", "bt sport 1",
                "bt sports 3", "bt sport 3", "bt sports 4", "bt sport 4", "btn"
            ),
            colors = listOf(Color(0xFFE50914), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/TNT_Sports_logo.svg/512px-TNT_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "tnt_sports_3",
            name = "TNT Sports 3",
            shortName = "TNT 3",
            category = "Soccer",
            keywords = listOf("tnt sports 3", "tnt sport 3", "bt sports 3", "bt sport 3"),
            excludeKeywords = listOf(
                "tnt sports 1", "tnt sport 1",
                "tnt sports 2", "tnt sport 2", "tnt sports 4", "tnt sport 4",
                "bt sports 1", "bt sport 1",
                "bt sports 2", "bt sport 2", "bt sports 4", "bt sport 4", "btn"
            ),
            colors = listOf(Color(0xFFE50914), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/TNT_Sports_logo.svg/512px-TNT_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "tnt_sports_4",
            name = "TNT Sports 4",
            shortName = "TNT 4",
            category = "Soccer",
            keywords = listOf("tnt sports 4", "tnt sport 4", "bt sports 4", "bt sport 4"),
            excludeKeywords = listOf(
                "tnt sports 1", "tnt sport 1",
                "tnt sports 2", "tnt sport 2", "tnt sports 3", "tnt sport 3",
                "bt sports 1", "bt sport 1",
                "bt sports 2", "bt sport 2", "bt sports 3", "bt sport 3", "btn"
            ),
            colors = listOf(Color(0xFFE50914), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/TNT_Sports_logo.svg/512px-TNT_Sports_logo.svg.png"
        ),
        HardcodedChannel(
            id = "tnt_sports_ultimate",
            name = "TNT Sports Ultimate",
            shortName = "TNT 4K",
            category = "Soccer",
            keywords = listOf(
                "tnt sports ultimate", "tnt sport ultimate",
                "bt sports ultimate", "bt sport ultimate",
                "tnt ultimate", "bt ultimate"
            ),
            excludeKeywords = listOf("btn"),
            colors = listOf(Color(0xFFE50914), Color(0xFF3B82F6)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/TNT_Sports_logo.svg/512px-TNT_Sports_logo.svg.png"
        ),
        // ----- UFC / PPV / More Combat -----
        HardcodedChannel(
            id = "ufc",
            name = "UFC Fight Pass",
            shortName = "UFC",
            category = "Combat",
            keywords = listOf("ufc", "fight pass", "mma", "ultimate fighting"),
            colors = listOf(Color(0xFFD20A0A), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/99/UFC_Fight_Pass_Logo.svg/960px-UFC_Fight_Pass_Logo.svg.png",
            fallbackLogo = "https://cdn.dribbble.com/userupload/44509326/file/1146907b6c2959c0a12c65d7259a58b6.png"
        ),
        HardcodedChannel(
            id = "wwe",
            name = "WWE Network",
            shortName = "WWE",
            category = "Combat",
            keywords = listOf("wwe", "raw", "smackdown", "nxt", "wrestlemania", "wrestling"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/WWE_Network_logo.svg/500px-WWE_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "aew",
            name = "All Elite Wrestling",
            shortName = "AEW",
            category = "Combat",
            keywords = listOf("aew", "dynamite", "rampage", "collision", "all elite"),
            colors = listOf(Color(0xFFC59B27), Color(0xFF1E1E1E)),
            logo = "https://i.imgur.com/5YO1phG.png"
        ),
        HardcodedChannel(
            id = "boxing",
            name = "World Boxing TV",
            shortName = "BOX",
            category = "Combat",
            keywords = listOf("boxing", "boxnation", "top rank", "matchroom", "pbc", "golden boy"),
            colors = listOf(Color(0xFFB8860B), Color(0xFF2F4F4F)),
            logo = "https://i.imgur.com/XCIBf7u.png"
        ),
        HardcodedChannel(
            id = "bellator",
            name = "Bellator MMA",
            shortName = "BEL",
            category = "Combat",
            keywords = listOf("bellator", "mma", "pfl", "mixed martial"),
            colors = listOf(Color(0xFFE65100), Color(0xFF212121)),
            logo = "https://i.imgur.com/VBKoLHk.png"
        ),
        HardcodedChannel(
            id = "ppv_events",
            name = "PPV Main Event",
            shortName = "PPV",
            category = "Combat",
            keywords = listOf("ppv", "pay per view", "box office", "ppv event", "ppv live", "main event ppv"),
            excludeKeywords = listOf("sky sports", "sky sport", "bt sport", "tnt sports"),
            colors = listOf(Color(0xFF9C27B0), Color(0xFF1A237E)),
            logo = "https://upload.wikimedia.org/wikipedia/en/e/e4/Main-event-au_logo.png"
        ),
        HardcodedChannel(
            id = "one_championship",
            name = "ONE Championship",
            shortName = "ONE",
            category = "Combat",
            keywords = listOf("one championship", "one fc", "muay thai", "kickboxing"),
            colors = listOf(Color(0xFF00ACC1), Color(0xFF263238)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/singapore/one-championship-sg.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/singapore/one-championship-sg.png"
        ),
        // ----- Racing -----
        HardcodedChannel(
            id = "f1",
            name = "Formula 1 TV",
            shortName = "F1",
            category = "Racing",
            keywords = listOf("f1", "formula 1", "formula one", "f1 tv", "grand prix", "sky f1", "fia"),
            colors = listOf(Color(0xFFE10600), Color(0xFF15151E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/e/eb/Sky_Sport_F1_-_Logo_2020.svg/960px-Sky_Sport_F1_-_Logo_2020.svg.png",
            fallbackLogo = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSSVqWT4V4T7Fup-rDDuJE80yKhdI4UJ8pvY7G-ACH-ihehjdkziDI03GA&s=10"
        ),
        HardcodedChannel(
            id = "motogp",
            name = "MotoGP",
            shortName = "MOTO",
            category = "Racing",
            keywords = listOf("motogp", "moto gp", "moto2", "moto3", "motorcycle racing"),
            colors = listOf(Color(0xFF006699), Color(0xFF1C1C1C)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/motogp.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/motogp.png"
        ),
        HardcodedChannel(
            id = "nascar",
            name = "NASCAR Cup Series",
            shortName = "NASC",
            category = "Racing",
            keywords = listOf("nascar", "cup series", "xfinity", "daytona", "stock car"),
            colors = listOf(Color(0xFFFFD700), Color(0xFF002B49)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/nascar-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/nascar-us.png"
        ),
        HardcodedChannel(
            id = "indycar",
            name = "IndyCar Series",
            shortName = "INDY",
            category = "Racing",
            keywords = listOf("indycar", "indy 500", "indianapolis", "open wheel"),
            colors = listOf(Color(0xFFD32F2F), Color(0xFF1A237E)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/indycar-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/indycar-us.png"
        ),
        HardcodedChannel(
            id = "wrc",
            name = "World Rally Championship (WRC)",
            shortName = "WRC",
            category = "Racing",
            keywords = listOf("wrc", "rally", "world rally", "fia rally"),
            colors = listOf(Color(0xFFFF6D00), Color(0xFF37474F)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/9/9c/WRC.svg"
        ),
        HardcodedChannel(
            id = "wsbk",
            name = "World Superbike (WSBK)",
            shortName = "WSBK",
            category = "Racing",
            keywords = listOf("wsbk", "world superbike", "superbike", "fim"),
            colors = listOf(Color(0xFFC2185B), Color(0xFF212121)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/wsbk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/wsbk.png"
        ),
        // ----- Premier / Soccer -----
        HardcodedChannel(
            id = "champions_league",
            name = "UEFA Champions League",
            shortName = "UCL",
            category = "Soccer",
            keywords = listOf("champions league", "ucl", "uefa", "europa league", "conference league"),
            colors = listOf(Color(0xFF001489), Color(0xFF00083A)),
            logo = "https://i.imgur.com/BzQphbw.png",
            fallbackLogo = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSKIVxbksY0xMHuE2bdQlwr_8QgHstejx_mlCCF-m3VIR5m3EAKXHdQbek&s=10"
        ),
        HardcodedChannel(
            id = "premier_league",
            name = "Premier League",
            shortName = "EPL",
            category = "Soccer",
            keywords = listOf("premier league", "epl", "english premier", "pl tv"),
            colors = listOf(Color(0xFF38003C), Color(0xFF00FF87)),
            logo = "https://upload.wikimedia.org/wikipedia/en/thumb/f/f2/Premier_League_Logo.svg/1024px-Premier_League_Logo.svg.png"
        ),
        HardcodedChannel(
            id = "bein_sports",
            name = "beIN Sports HD",
            shortName = "beIN",
            category = "Soccer",
            keywords = listOf("bein", "bein sports", "bein 1", "bein 2", "bein 3", "bein 4", "bein sport"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1E1035)),
            logo = "https://i.imgur.com/RLrMBlm.png",
            fallbackLogo = "https://media.example/wp-content/uploads/2025/10/bein-sports-logo-global-streaming.webp"
        ),
        HardcodedChannel(
            id = "sky_sports",
            name = "Sky Sports Main Event",
            shortName = "SKY",
            category = "Soccer",
            keywords = listOf("sky sports", "sky sports football", "sky sports premier", "sky sports main", "sky sports news"),
            colors = listOf(Color(0xFF001965), Color(0xFFE60000)),
            logo = "https://cdn.skymedia.ie/wp-content/uploads/sites/4/2020/11/Sky-Sports-ME-2020-logo-250.png"
        ),
        HardcodedChannel(
            id = "tnt_sports",
            name = "TNT Sports HD",
            shortName = "TNT",
            category = "Soccer",
            keywords = listOf("tnt sports", "tnt sport", "bt sport", "tnt 1", "tnt 2", "tnt 3"),
            colors = listOf(Color(0xFFE50000), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/d3/TNT_Sports_2021_logo.svg/960px-TNT_Sports_2021_logo.svg.png"
        ),
        HardcodedChannel(
            id = "la_liga",
            name = "LaLiga TV HD",
            shortName = "LALIGA",
            category = "Soccer",
            keywords = listOf("laliga", "la liga", "laliga tv", "spanish league", "el clasico"),
            colors = listOf(Color(0xFF101820), Color(0xFFFF4B44)),
            logo = "https://i.imgur.com/ilay5Jr.png"
        ),
        HardcodedChannel(
            id = "serie_a",
            name = "Serie A TV",
            shortName = "SERIE",
            category = "Soccer",
            keywords = listOf("serie a", "calcio", "italian league", "serie a pass"),
            colors = listOf(Color(0xFF003366), Color(0xFF0066CC)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/e/e9/Serie_A_logo_2019.svg/1024px-Serie_A_logo_2019.svg.png"
        ),
        HardcodedChannel(
            id = "bundesliga",
            name = "Bundesliga TV",
            shortName = "BUND",
            category = "Soccer",
            keywords = listOf("bundesliga", "german league", "bundesliga 1", "bundesliga 2"),
            colors = listOf(Color(0xFFD3010C), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/en/thumb/d/df/Bundesliga_logo_%282017%29.svg/1024px-Bundesliga_logo_%282017%29.svg.png"
        ),
        HardcodedChannel(
            id = "ligue_1",
            name = "Ligue 1 Pass",
            shortName = "L1",
            category = "Soccer",
            keywords = listOf("ligue 1", "french league", "ligue 1 mcdonald", "ligue 1 uber"),
            colors = listOf(Color(0xFF091C3E), Color(0xFF5EE8B7)),
            logo = "https://i.imgur.com/PtzoOQL.png"
        ),
        HardcodedChannel(
            id = "mls",
            name = "MLS Season Pass",
            shortName = "MLS",
            category = "Soccer",
            keywords = listOf("mls", "major league soccer", "mls pass"),
            colors = listOf(Color(0xFF002B49), Color(0xFFCC0000)),
            logo = "https://i.imgur.com/S2pBerQ.png"
        ),
        HardcodedChannel(
            id = "world_cup",
            name = "FIFA World Cup",
            shortName = "FIFA",
            category = "Soccer",
            keywords = listOf("fifa", "world cup", "fifa plus", "fifa+"),
            colors = listOf(Color(0xFF005696), Color(0xFF00A3E0)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/9c/FIFA%2B_(2025).svg/960px-FIFA%2B_(2025).svg.png"
        ),
        HardcodedChannel(
            id = "copa_libertadores",
            name = "Copa Libertadores",
            shortName = "LIB",
            category = "Soccer",
            keywords = listOf("libertadores", "copa libertadores", "conmebol", "copa sudamericana"),
            colors = listOf(Color(0xFFD4AF37), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/0/07/CONMEBOL_Libertadores_logo.svg/1024px-CONMEBOL_Libertadores_logo.svg.png"
        ),
        HardcodedChannel(
            id = "beout_q",
            name = "SuperSport HD",
            shortName = "SUPER",
            category = "Soccer",
            keywords = listOf("supersport", "super sport", "dstv", "supersport premier", "supersport football"),
            colors = listOf(Color(0xFF005BA6), Color(0xFFD31145)),
            logo = "https://i.imgur.com/KXdVDis.png"
        ),
        HardcodedChannel(
            id = "espn",
            name = "ESPN HD",
            shortName = "ESPN",
            category = "Sports",
            keywords = listOf("espn hd", "espn 1", "espn live", "espn usa", "espn us", "espn main", "espn east", "espn west", "espn 1080"),
            excludeKeywords = listOf("espn2", "espn 2", "espnu", "espn u", "espn+", "espn plus", "espn news", "espnews", "espn deportes", "sec", "acc"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/2/2f/ESPN_wordmark.svg/960px-ESPN_wordmark.svg.png",
            fallbackLogo = "https://disney.images.edge.bamgrid.com/ripcut-delivery/v2/variant/espn/0EED69F98BADBE7F760C4F96CED05B20C7992B56AF98DD17A1E9BD18F128FD8E/compose?format=webp&width=2560",
        ),
        HardcodedChannel(
            id = "espn_plus",
            name = "ESPN+ Live Events & Exclusives",
            shortName = "ESPN+",
            category = "Sports",
            keywords = listOf(
                "espn+", "espn plus", "espnplus", "espn +", "espn-plus",
                "espn+ 1", "espn+ 2", "espn+ 3", "espn+ 4", "espn+ 5",
                "espn+ 6", "espn+ 7", "espn+ 8", "espn+ 9", "espn+ 10",
                "espn+ event", "espn+ live", "espn plus 1", "espn plus 2", "espn plus 3", "espn plus 4", "espn plus 5",
                "espn+ stream"
            ),
            colors = listOf(Color(0xFF003087), Color(0xFFCC0000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/7/77/ESPN%2B_logo.svg/1024px-ESPN%2B_logo.svg.png",
            fallbackLogo = "https://cdn.dribbble.com/userupload/10398604/file/original-d1c95ee13c1c9c7f1a30ff76b2f7dd4e.png"
        ),
        HardcodedChannel(
            id = "espn2",
            name = "ESPN2 HD",
            shortName = "ESPN2",
            category = "Sports",
            keywords = listOf("espn 2", "espn2", "espn 2 hd", "espn2 hd", "espn 2 usa", "espn 2 live"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003087)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/91/ESPN2_wordmark.svg/1024px-ESPN2_wordmark.svg.png"
        ),
        HardcodedChannel(
            id = "espnu",
            name = "ESPNU (College Sports)",
            shortName = "ESPNU",
            category = "Sports",
            keywords = listOf("espnu", "espn u", "espnu hd", "espn u hd", "espn university", "espn college"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/d7/ESPNU_logo.svg/1024px-ESPNU_logo.svg.png"
        ),
        HardcodedChannel(
            id = "espnews",
            name = "ESPNews HD",
            shortName = "NEWS",
            category = "Sports",
            keywords = listOf("espnews", "espn news", "espnews hd", "espn news hd"),
            colors = listOf(Color(0xFF8B0000), Color(0xFF1C1C1C)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/67/ESPNews_logo.svg/1024px-ESPNews_logo.svg.png"
        ),
        HardcodedChannel(
            id = "espn_deportes",
            name = "ESPN Deportes",
            shortName = "DEP",
            category = "Sports",
            keywords = listOf("espn deportes", "espndeportes", "espn deportes hd"),
            colors = listOf(Color(0xFFCC0000), Color(0xFFD4AF37)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/c/cf/ESPN_Deportes_logo.svg/1024px-ESPN_Deportes_logo.svg.png"
        ),
        HardcodedChannel(
            id = "sec_network",
            name = "SEC Network & SEC+",
            shortName = "SEC",
            category = "Sports",
            keywords = listOf("sec network", "secn", "sec network+", "sec network +", "sec network plus", "sec alt", "sec alternate", "sec hd"),
            colors = listOf(Color(0xFF002D62), Color(0xFFFFD100)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/90/SEC_Network_logo.svg/1024px-SEC_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "acc_network",
            name = "ACC Network & ACCNX",
            shortName = "ACC",
            category = "Sports",
            keywords = listOf("acc network", "accn", "acc network+", "acc network +", "acc network plus", "acc extra", "accx", "acc hd"),
            colors = listOf(Color(0xFF013CA6), Color(0xFF9FA1A4)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/e/e6/ACC_Network_logo.svg/1024px-ACC_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "longhorn_network",
            name = "Longhorn Network (LHN)",
            shortName = "LHN",
            category = "Sports",
            keywords = listOf("longhorn network", "longhorn", "lhn", "texas longhorns"),
            colors = listOf(Color(0xFFBF5700), Color(0xFF333F48)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/99/Longhorn_Network_logo.svg/1024px-Longhorn_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "ncaa_cbb",
            name = "NCAA College Basketball (CBB Hub)",
            shortName = "CBB",
            category = "Sports",
            keywords = listOf(
                "ncaa basketball", "college basketball", "ncaab", "ncaaw", "march madness",
                "ncaa tournament", "cbb live", "ncaa cbb", "mens basketball", "womens basketball",
                "men's basketball", "women's basketball", "ncaa hoops", "college hoops"
            ),
            colors = listOf(Color(0xFF005696), Color(0xFFFF6600)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/dd/NCAA_logo.svg/1024px-NCAA_logo.svg.png",
            fallbackLogo = "https://images.axios.com/7bC4iF4p6321gqE76uW_wV5w06M=/0x0:1920x1080/1920x1080/2024/03/18/1710777558778.jpg"
        ),
        HardcodedChannel(
            id = "ncaa_mens_cbb",
            name = "NCAA Men",
            shortName = "NCAAM",
            category = "Sports",
            keywords = listOf(
                "ncaa men", "men's basketball", "ncaab", "ncaa mens basketball",
                "ncaa division 1 men", "cbb men", "mens college basketball",
                "march madness men", "ncaa d1 men", "ncaam", "ncaam basketball"
            ),
            colors = listOf(Color(0xFF003366), Color(0xFFC9082A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/dd/NCAA_logo.svg/1024px-NCAA_logo.svg.png"
        ),
        HardcodedChannel(
            id = "ncaa_womens_cbb",
            name = "NCAA Women",
            shortName = "NCAAW",
            category = "Sports",
            keywords = listOf(
                "ncaa women", "women's basketball", "ncaaw", "ncaa womens basketball",
                "ncaa division 1 women", "wbb", "womens college basketball",
                "march madness women", "wncaab", "ncaa d1 women", "ncaaw live", "ncaaw basketball"
            ),
            colors = listOf(Color(0xFF6B1D78), Color(0xFF008080)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/dd/NCAA_logo.svg/1024px-NCAA_logo.svg.png"
        ),
        HardcodedChannel(
            id = "big_ten_network",
            name = "Big Ten Network (BTN & BTN+)",
            shortName = "BTN",
            category = "Sports",
            keywords = listOf("big ten network", "btn", "big 10 network", "big ten", "btn+", "btn plus", "big 10", "btn hd"),
            colors = listOf(Color(0xFF003087), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/52/Big_Ten_Network_2020_Logo.svg/1024px-Big_Ten_Network_2020_Logo.svg.png"
        ),
        HardcodedChannel(
            id = "pac_12_network",
            name = "Pac-12 Network",
            shortName = "PAC12",
            category = "Sports",
            keywords = listOf("pac-12", "pac 12", "pac-12 network", "pac 12 network", "pac-12 bay area", "pac-12 los angeles", "pac-12 mountain", "pac-12 oregon", "pac-12 washington", "pac-12 arizona", "pac 12 national"),
            colors = listOf(Color(0xFF004B87), Color(0xFF002244)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/e/e0/Pac-12_Network_Logo.svg/1024px-Pac-12_Network_Logo.svg.png"
        ),
        HardcodedChannel(
            id = "bally_sports",
            name = "FanDuel / Bally Sports HD",
            shortName = "FDSN",
            category = "Sports",
            keywords = listOf(
                "fanduel sports", "bally sports", "bally sports south", "bally sports midwest",
                "bally sports sun", "bally sports florida", "bally sports detroit",
                "bally sports ohio", "bally sports west", "bally sports socal",
                "bally sports north", "bally sports wisconsin", "bally sports southwest",
                "bally sports southeast", "bally sports indiana"
            ),
            colors = listOf(Color(0xFF0D1B2A), Color(0xFF1B4965)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/87/FanDuel_Sports_Network_logo.svg/1024px-FanDuel_Sports_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "fox_sports",
            name = "FOX Sports 1 (FS1)",
            shortName = "FOX",
            category = "Sports",
            keywords = listOf("fox sports", "fs1", "fs2", "fox sports 1", "fox sports 2", "fox soccer"),
            colors = listOf(Color(0xFF003366), Color(0xFF0066CC)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/3/3b/FOX_Deportes_logo.png/960px-FOX_Deportes_logo.png"
        ),
        HardcodedChannel(
            id = "nbc_sports",
            name = "NBC Sports",
            shortName = "NBC",
            category = "Sports",
            keywords = listOf("nbc sports", "nbcsn", "peacock sports", "nbc golf"),
            colors = listOf(Color(0xFF0078D7), Color(0xFF2C3E50)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/9e/NBCSN_logo_%28flat%29.svg/960px-NBCSN_logo_%28flat%29.svg.png"
        ),
        HardcodedChannel(
            id = "cbs_sports",
            name = "CBS Sports Network",
            shortName = "CBS",
            category = "Sports",
            keywords = listOf("cbs sports", "cbssn", "cbs sports network", "paramount sports"),
            colors = listOf(Color(0xFF002244), Color(0xFF005596)),
            logo = "https://i.imgur.com/q8BENJg.png"
        ),
        HardcodedChannel(
            id = "nba",
            name = "NBA TV HD",
            shortName = "NBA",
            category = "Sports",
            keywords = listOf("nba tv", "nba league pass", "nba hd", "basketball"),
            colors = listOf(Color(0xFF17408B), Color(0xFFC9082A)),
            logo = "https://i.imgur.com/Bwv5KgE.png",
            fallbackLogo = "https://m.media-amazon.com/images/S/sonata-images-prod/US_CHANNELS_NBATV_SeasonKickoff_1019/497224e7-8ed5-4063-b9c4-33ec7a46fa20._UR1920,1080_.jpeg"
        ),
        HardcodedChannel(
            id = "nfl",
            name = "NFL Network",
            shortName = "NFL",
            category = "Sports",
            keywords = listOf("nfl network", "nfl game pass", "nfl sunday ticket", "nfl hd", "american football"),
            colors = listOf(Color(0xFF013369), Color(0xFFD50A0A)),
            logo = "https://upload.wikimedia.org/wikipedia/en/thumb/8/8f/NFL_Network_logo.svg/960px-NFL_Network_logo.svg.png"
        ),
        HardcodedChannel(
            id = "nfl_redzone",
            name = "NFL RedZone",
            shortName = "RED",
            category = "Sports",
            keywords = listOf("nfl redzone", "redzone", "red zone", "nfl red zone"),
            colors = listOf(Color(0xFFD50A0A), Color(0xFF013369)),
            logo = "https://i.imgur.com/5lPqQj5.png"
        ),
        HardcodedChannel(
            id = "nhl",
            name = "NHL Network",
            shortName = "NHL",
            category = "Sports",
            keywords = listOf("nhl network", "nhl center ice", "nhl hd", "ice hockey", "stanley cup"),
            colors = listOf(Color(0xFF000000), Color(0xFF003366)),
            logo = "https://i.imgur.com/UNZ8bef.png"
        ),
        HardcodedChannel(
            id = "mlb",
            name = "MLB Network",
            shortName = "MLB",
            category = "Sports",
            keywords = listOf("mlb network", "mlb extra innings", "mlb hd", "baseball", "world series"),
            colors = listOf(Color(0xFF002D62), Color(0xFFBA0C2F)),
            logo = "https://i.imgur.com/ym3su2J.png"
        ),
        HardcodedChannel(
            id = "dazn",
            name = "DAZN 1 HD",
            shortName = "DAZN",
            category = "Sports",
            keywords = listOf("dazn", "dazn 1", "dazn 2", "dazn combat", "dazn boxing"),
            colors = listOf(Color(0xFFF8F8F8), Color(0xFF1E1E1E)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/4/49/DAZN_1.svg/500px-DAZN_1.svg.png"
        ),
        HardcodedChannel(
            id = "eurosport",
            name = "Eurosport 1 HD",
            shortName = "EURO",
            category = "Sports",
            keywords = listOf("eurosport", "eurosport 1", "eurosport 2", "discovery sports"),
            colors = listOf(Color(0xFF002B49), Color(0xFF005696)),
            logo = "https://i.imgur.com/s4jDnJh.png"
        ),
        // ----- Movies -----
        HardcodedChannel(
            id = "hbo",
            name = "HBO HD",
            shortName = "HBO",
            category = "Movies",
            keywords = listOf("hbo", "hbo 2", "hbo signature", "hbo comedy", "hbo zone", "hbo family", "hbo max"),
            colors = listOf(Color(0xFF5C2D91), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/d/de/HBO_logo.svg/960px-HBO_logo.svg.png",
            fallbackLogo = "https://wallpapercat.com/w/full/8/2/d/1263212-1920x1080-desktop-1080p-hbo-background-image.jpg"
        ),
        HardcodedChannel(
            id = "showtime",
            name = "Showtime HD",
            shortName = "SHO",
            category = "Movies",
            keywords = listOf("showtime", "sho 2", "sho showcase", "sho extreme", "paramount with showtime"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/Or0LKsu.png"
        ),
        HardcodedChannel(
            id = "starz",
            name = "Starz HD",
            shortName = "STARZ",
            category = "Movies",
            keywords = listOf("starz", "starz edge", "starz inblack", "starz cinema", "starz comedy"),
            colors = listOf(Color(0xFF000000), Color(0xFF2C3E50)),
            logo = "https://i.imgur.com/N7oSm4d.png"
        ),
        HardcodedChannel(
            id = "cinemax",
            name = "Cinemax HD",
            shortName = "MAX",
            category = "Movies",
            keywords = listOf("cinemax", "moremax", "actionmax", "thrillermax", "outermax"),
            colors = listOf(Color(0xFFFFD700), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/cZWoJWD.png"
        ),
        HardcodedChannel(
            id = "paramount",
            name = "Paramount Network",
            shortName = "PARA",
            category = "Movies",
            keywords = listOf("paramount", "paramount network", "paramount channel"),
            colors = listOf(Color(0xFF006699), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/9f/Paramount_Network.svg/960px-Paramount_Network.svg.png"
        ),
        HardcodedChannel(
            id = "amc",
            name = "AMC HD",
            shortName = "AMC",
            category = "Movies",
            keywords = listOf("amc", "amc plus", "amc+", "american movie classics"),
            colors = listOf(Color(0xFF8B0000), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/yj8RNnG.png"
        ),
        HardcodedChannel(
            id = "fx",
            name = "FX HD",
            shortName = "FX",
            category = "Movies",
            keywords = listOf("fx", "fxx", "fxm", "fx movie channel"),
            colors = listOf(Color(0xFF212121), Color(0xFF424242)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fx-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fx-us.png"
        ),
        HardcodedChannel(
            id = "sky_cinema",
            name = "Sky Cinema Premiere",
            shortName = "SKY C",
            category = "Movies",
            keywords = listOf("sky cinema", "sky movies", "sky premiere", "sky action", "sky comedy", "sky scifi"),
            colors = listOf(Color(0xFF800020), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/en/thumb/1/18/Sky_Cinema_Premiere_2024_logo.svg/960px-Sky_Cinema_Premiere_2024_logo.svg.png"
        ),
        HardcodedChannel(
            id = "osn_movies",
            name = "OSN Movies Premiere",
            shortName = "OSN M",
            category = "Movies",
            keywords = listOf("osn movies", "osn premiere", "osn action", "osn comedy", "osn cinema"),
            colors = listOf(Color(0xFF9C27B0), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/osn-movies-ae.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/osn-movies-ae.png"
        ),
        // ----- News -----
        HardcodedChannel(
            id = "cnn",
            name = "CNN International",
            shortName = "CNN",
            category = "News",
            keywords = listOf("cnn", "cnn international", "cnn news", "cnn hd"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b1/CNN.svg/960px-CNN.svg.png"
        ),
        HardcodedChannel(
            id = "bbc_news",
            name = "BBC World News",
            shortName = "BBC",
            category = "News",
            keywords = listOf("bbc news", "bbc world news", "bbc world", "bbc hd"),
            colors = listOf(Color(0xFFBB1919), Color(0xFF1A1A1A)),
            logo = "https://ltsk-cdn.s3.eu-west-1.amazonaws.com/jumpstart/Temp_Live/cdn/HLS/Channel/transparentImages/BBC-logo_2000_X_1125_Transparent.png"
        ),
        HardcodedChannel(
            id = "fox_news",
            name = "Fox News Channel",
            shortName = "FNC",
            category = "News",
            keywords = listOf("fox news", "fox business", "fnc", "fox news hd"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/67/Fox_News_Channel_logo.svg/960px-Fox_News_Channel_logo.svg.png"
        ),
        HardcodedChannel(
            id = "msnbc",
            name = "MSNBC News",
            shortName = "MSNBC",
            category = "News",
            keywords = listOf("msnbc", "msnbc news", "msnbc hd"),
            colors = listOf(Color(0xFF005696), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/7/7f/MSNBC_2023.svg"
        ),
        HardcodedChannel(
            id = "sky_news",
            name = "Sky News HD",
            shortName = "SKY N",
            category = "News",
            keywords = listOf("sky news", "sky news uk", "sky news arabia", "sky news international"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF001965)),
            logo = "https://d2n0069hmnqmmx.cloudfront.net/epgdata/1.0/newchanlogos/512/512/skychb1404.png"
        ),
        HardcodedChannel(
            id = "al_jazeera",
            name = "Al Jazeera English",
            shortName = "AJE",
            category = "News",
            keywords = listOf("al jazeera", "al jazeera english", "al jazeera news", "aljazeera"),
            colors = listOf(Color(0xFFD4AF37), Color(0xFF1A1A1A)),
            logo = "https://dtil.tmsimg.com/assets/s159135_ld_h15_aa.png?lock=720x540"
        ),
        HardcodedChannel(
            id = "cnbc",
            name = "CNBC HD",
            shortName = "CNBC",
            category = "News",
            keywords = listOf("cnbc", "cnbc news", "cnbc international", "cnbc us"),
            colors = listOf(Color(0xFF002B49), Color(0xFF005696)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/bc/CNBC_2025.svg/960px-CNBC_2025.svg.png"
        ),
        HardcodedChannel(
            id = "bloomberg",
            name = "Bloomberg TV",
            shortName = "BLOOM",
            category = "News",
            keywords = listOf("bloomberg", "bloomberg tv", "bloomberg news", "bloomberg financial"),
            colors = listOf(Color(0xFF000000), Color(0xFF333333)),
            logo = "https://i.imgur.com/R7FCaB5.png"
        ),
        HardcodedChannel(
            id = "france24",
            name = "France 24 English",
            shortName = "F24",
            category = "News",
            keywords = listOf("france 24", "france 24 english", "france 24 news"),
            colors = listOf(Color(0xFF002B49), Color(0xFF005696)),
            logo = "https://ltsk-cdn.s3.eu-west-1.amazonaws.com/jumpstart/Temp_Live/cdn/HLS/Channel/transparentImages/France%2024.png"
        ),
        // ----- Arabic -----
        HardcodedChannel(
            id = "mbc",
            name = "MBC 1 HD",
            shortName = "MBC1",
            category = "Arabic",
            keywords = listOf("mbc", "mbc 1", "mbc masr", "mbc drama", "mbc action", "mbc 2", "mbc 4"),
            colors = listOf(Color(0xFF8E24AA), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/CiA3plN.png"
        ),
        HardcodedChannel(
            id = "rotana",
            name = "Rotana Cinema HD",
            shortName = "ROT",
            category = "Arabic",
            keywords = listOf("rotana", "rotana cinema", "rotana classic", "rotana drama", "rotana khaleejiya"),
            colors = listOf(Color(0xFFE65100), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/2zFQbQi.png"
        ),
        HardcodedChannel(
            id = "osn",
            name = "OSN TV HD",
            shortName = "OSN",
            category = "Arabic",
            keywords = listOf("osn", "osn ya hala", "osn series", "osn news", "osn pop up"),
            colors = listOf(Color(0xFFD500F9), Color(0xFF1A1A1A)),
            logo = "https://www.osn.com/osn/media/OSNMedia/osntv/images/common/osntv-purple-logo-hub.png"
        ),
        HardcodedChannel(
            id = "abu_dhabi",
            name = "Abu Dhabi Sports HD",
            shortName = "AD SP",
            category = "Arabic",
            keywords = listOf("abu dhabi", "abu dhabi sports", "ad sports", "ad sports 1", "ad sports 2"),
            colors = listOf(Color(0xFF00897B), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/8DAriPs.png"
        ),
        HardcodedChannel(
            id = "dubai_tv",
            name = "Dubai Sports HD",
            shortName = "DXB SP",
            category = "Arabic",
            keywords = listOf("dubai sports", "dubai tv", "dubai one", "dubai sports 1", "dubai sports 2"),
            colors = listOf(Color(0xFF039BE5), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/Dj16oKL.png"
        ),
        HardcodedChannel(
            id = "alarabiya",
            name = "Al Arabiya News",
            shortName = "ARAB",
            category = "Arabic",
            keywords = listOf("al arabiya", "alarabiya", "alhadath", "al hadath", "arabiya news"),
            colors = listOf(Color(0xFF5E35B1), Color(0xFF1A1A1A)),
            logo = "https://shahid.mbc.net/mediaObject/a4c125db-ede8-4970-9eed-963948c78651?height=auto&width=512&croppingPoint=&version=1&type=png"
        ),
        // ----- Discovery -----
        HardcodedChannel(
            id = "discovery",
            name = "Discovery Channel HD",
            shortName = "DISC",
            category = "Discovery",
            keywords = listOf("discovery", "discovery channel", "discovery science", "discovery turbo"),
            colors = listOf(Color(0xFF006699), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/discovery-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/discovery-us.png"
        ),
        HardcodedChannel(
            id = "nat_geo",
            name = "National Geographic HD",
            shortName = "NATGEO",
            category = "Discovery",
            keywords = listOf("national geographic", "nat geo", "nat geo wild", "nat geo people"),
            colors = listOf(Color(0xFFFFD700), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/f/fc/Natgeologo.svg/960px-Natgeologo.svg.png"
        ),
        HardcodedChannel(
            id = "history",
            name = "History Channel HD",
            shortName = "HIST",
            category = "Discovery",
            keywords = listOf("history", "history channel", "history 2", "h2"),
            colors = listOf(Color(0xFFC59B27), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/history-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/history-us.png"
        ),
        HardcodedChannel(
            id = "animal_planet",
            name = "Animal Planet HD",
            shortName = "ANIMAL",
            category = "Discovery",
            keywords = listOf("animal planet", "animal planet hd"),
            colors = listOf(Color(0xFF43A047), Color(0xFF1A1A1A)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/2/20/2018_Animal_Planet_logo.svg/960px-2018_Animal_Planet_logo.svg.png"
        ),
        // ----- Kids -----
        HardcodedChannel(
            id = "cartoon_network",
            name = "Cartoon Network HD",
            shortName = "CN",
            category = "Kids",
            keywords = listOf("cartoon network", "cn", "boomerang"),
            colors = listOf(Color(0xFF000000), Color(0xFF00AEEF)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/80/Cartoon_Network_2010_logo.svg/960px-Cartoon_Network_2010_logo.svg.png"
        ),
        HardcodedChannel(
            id = "disney",
            name = "Disney Channel HD",
            shortName = "DISNEY",
            category = "Kids",
            keywords = listOf("disney", "disney channel", "disney xd", "disney junior"),
            colors = listOf(Color(0xFF005696), Color(0xFF00A3E0)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/b/bb/Disney_Channel_2014_HD.png"
        ),
        HardcodedChannel(
            id = "nickelodeon",
            name = "Nickelodeon HD",
            shortName = "NICK",
            category = "Kids",
            keywords = listOf("nickelodeon", "nick", "nick jr", "nicktoons"),
            colors = listOf(Color(0xFFFF6D00), Color(0xFF1A1A1A)),
            logo = "https://i.imgur.com/E84jnP8.png"
        ),
        HardcodedChannel(
            id = "spacetoon",
            name = "Spacetoon HD",
            shortName = "SPACE",
            category = "Kids",
            keywords = listOf("spacetoon", "space toon", "spacetoon go"),
            colors = listOf(Color(0xFF00ACC1), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/spacetoon-ae.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/spacetoon-ae.png"
        ),
        // ----- US -----
        HardcodedChannel(
            id = "abc_us",
            name = "ABC News Live",
            shortName = "ABC",
            category = "US",
            keywords = listOf("abc news", "abc news live", "abc us news"),
            colors = listOf(Color(0xFF000000), Color(0xFF002D62)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/66/ABCNewsLive.svg/960px-ABCNewsLive.svg.png"
        ),
        HardcodedChannel(
            id = "cbs_us",
            name = "CBS News 24/7",
            shortName = "CBS",
            category = "US",
            keywords = listOf("cbs news", "cbs news 24/7", "cbs us"),
            colors = listOf(Color(0xFF000000), Color(0xFF7F2B9B)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/2/22/CBS_News_2017.svg/960px-CBS_News_2017.svg.png"
        ),
        HardcodedChannel(
            id = "nbc_us",
            name = "NBC News Now",
            shortName = "NBC",
            category = "US",
            keywords = listOf("nbc news", "nbc news now", "nbc us"),
            colors = listOf(Color(0xFF0078D7), Color(0xFF000000)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/9/95/NBC_Universal_logo_2022.svg/960px-NBC_Universal_logo_2022.svg.png"
        ),
        HardcodedChannel(
            id = "weather_channel",
            name = "The Weather Channel",
            shortName = "TWC",
            category = "US",
            keywords = listOf("weather channel", "twc", "weather"),
            colors = listOf(Color(0xFF003366), Color(0xFF00AAEE)),
            logo = "https://i.imgur.com/7y5gP6N.png"
        ),
        HardcodedChannel(
            id = "fox_weather",
            name = "Fox Weather",
            shortName = "FWX",
            category = "US",
            keywords = listOf("fox weather", "weather fox"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fox-weather-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fox-weather-us.png"
        ),
        HardcodedChannel(
            id = "cnbc_us",
            name = "CNBC",
            shortName = "CNBC",
            category = "US",
            keywords = listOf("cnbc", "cnbc news", "cnbc us"),
            colors = listOf(Color(0xFF002B49), Color(0xFF005696)),
            logo = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/bc/CNBC_2025.svg/960px-CNBC_2025.svg.png"
        ),
        HardcodedChannel(
            id = "foxbusiness",
            name = "Fox Business",
            shortName = "FBN",
            category = "US",
            keywords = listOf("fox business", "fnc business"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://i.imgur.com/KqJ4b1P.png"
        ),
        HardcodedChannel(
            id = "court_tv",
            name = "Court TV",
            shortName = "COURT",
            category = "US",
            keywords = listOf("court tv", "court"),
            colors = listOf(Color(0xFF1A1A1A), Color(0xFFD4AF37)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/court-tv-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/court-tv-us.png"
        ),
        HardcodedChannel(
            id = "newsmax",
            name = "Newsmax TV",
            shortName = "NEWSM",
            category = "US",
            keywords = listOf("newsmax", "newsmax tv"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsmax-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsmax-us.png"
        ),
        HardcodedChannel(
            id = "newsnation",
            name = "NewsNation",
            shortName = "NSN",
            category = "US",
            keywords = listOf("newsnation", "news nation"),
            colors = listOf(Color(0xFF003366), Color(0xFF0066CC)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsnation-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsnation-us.png"
        ),
        HardcodedChannel(
            id = "oan",
            name = "One America News (OAN)",
            shortName = "OAN",
            category = "US",
            keywords = listOf("one america news", "oan"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/oan-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/oan-us.png"
        ),
        HardcodedChannel(
            id = "real_americas_voice",
            name = "Real America's Voice",
            shortName = "RAV",
            category = "US",
            keywords = listOf("real americas voice", "rav", "truth"),
            colors = listOf(Color(0xFF8B0000), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/real-americas-voice-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/real-americas-voice-us.png"
        ),
        HardcodedChannel(
            id = "newsy",
            name = "Newsy",
            shortName = "NEWSY",
            category = "US",
            keywords = listOf("newsy", "newsy news"),
            colors = listOf(Color(0xFF0066CC), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsy-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/newsy-us.png"
        ),
        HardcodedChannel(
            id = "cheddar",
            name = "Cheddar News",
            shortName = "CHED",
            category = "US",
            keywords = listOf("cheddar", "cheddar news"),
            colors = listOf(Color(0xFFE65100), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/cheddar-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/cheddar-us.png"
        ),
        HardcodedChannel(
            id = "cbn_news",
            name = "CBN News",
            shortName = "CBN",
            category = "US",
            keywords = listOf("cbn news", "christian broadcasting"),
            colors = listOf(Color(0xFF005696), Color(0xFFD4AF37)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/cbn-news-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/cbn-news-us.png"
        ),
        // ----- UK -----
        HardcodedChannel(
            id = "bbc_one_uk",
            name = "BBC One UK",
            shortName = "BBC1",
            category = "UK",
            keywords = listOf("bbc one uk", "bbc1", "bbc news uk"),
            colors = listOf(Color(0xFFBB1919), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/bbc-one-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/bbc-one-uk.png"
        ),
        HardcodedChannel(
            id = "itv_uk",
            name = "ITV News",
            shortName = "ITV",
            category = "UK",
            keywords = listOf("itv news", "itv", "itv channel"),
            colors = listOf(Color(0xFF00AEEF), Color(0xFF005696)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/itv-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/itv-uk.png"
        ),
        HardcodedChannel(
            id = "sky_news_uk",
            name = "Sky News UK",
            shortName = "SKN",
            category = "UK",
            keywords = listOf("sky news uk", "sky news", "gb news"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF001965)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/sky-news-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/sky-news-uk.png"
        ),
        HardcodedChannel(
            id = "channel4_uk",
            name = "Channel 4 News",
            shortName = "C4",
            category = "UK",
            keywords = listOf("channel 4", "channel four", "c4 news"),
            colors = listOf(Color(0xFFFF0066), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/channel-4-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/channel-4-uk.png"
        ),
        HardcodedChannel(
            id = "talktv",
            name = "TalkTV",
            shortName = "TALK",
            category = "UK",
            keywords = listOf("talktv", "talk tv"),
            colors = listOf(Color(0xFF00AEEF), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/talktv-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/talktv-uk.png"
        ),
        HardcodedChannel(
            id = "lbc",
            name = "LBC News",
            shortName = "LBC",
            category = "UK",
            keywords = listOf("lbc", "lbc news"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/lbc-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/lbc-uk.png"
        ),
        HardcodedChannel(
            id = "stv_news",
            name = "STV News",
            shortName = "STV",
            category = "UK",
            keywords = listOf("stv news", "scottish tv"),
            colors = listOf(Color(0xFF0066CC), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/stv-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/stv-uk.png"
        ),
        HardcodedChannel(
            id = "gb_news",
            name = "GB News",
            shortName = "GB",
            category = "UK",
            keywords = listOf("gb news", "great britain news"),
            colors = listOf(Color(0xFF003366), Color(0xFFFFD700)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/gb-news-uk.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-kingdom/gb-news-uk.png"
        ),
        // ----- CA -----
        HardcodedChannel(
            id = "cbc_news",
            name = "CBC News",
            shortName = "CBC",
            category = "CA",
            keywords = listOf("cbc news", "cbc", "canadian broadcasting"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/cbc-news-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/cbc-news-ca.png"
        ),
        HardcodedChannel(
            id = "ctv_news",
            name = "CTV News Channel",
            shortName = "CTV",
            category = "CA",
            keywords = listOf("ctv news", "ctv news channel"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/ctv-news-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/ctv-news-ca.png"
        ),
        HardcodedChannel(
            id = "tsn",
            name = "TSN Sportsnet",
            shortName = "TSN",
            category = "CA",
            keywords = listOf("tsn", "tsn sports", "sportsnet", "sportsnet world"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/tsn-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/tsn-ca.png"
        ),
        HardcodedChannel(
            id = "crave",
            name = "Crave",
            shortName = "CRAVE",
            category = "CA",
            keywords = listOf("crave", "crave tv"),
            colors = listOf(Color(0xFF1A1A1A), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/crave-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/crave-ca.png"
        ),
        HardcodedChannel(
            id = "global_ca",
            name = "Global News",
            shortName = "GLOBAL",
            category = "CA",
            keywords = listOf("global news", "global tv canada"),
            colors = listOf(Color(0xFF003366), Color(0xFFD4AF37)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/global-news-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/global-news-ca.png"
        ),
        HardcodedChannel(
            id = "canadian_news",
            name = "Canadian News",
            shortName = "CAN",
            category = "CA",
            keywords = listOf("canadian news", "canada news"),
            colors = listOf(Color(0xFFCC0000), Color(0xFFFFFFFF)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/canadian-news-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/canadian-news-ca.png"
        ),
        // ----- Bay Area -----
        HardcodedChannel(
            id = "ktvu",
            name = "KTVU Fox 2",
            shortName = "KTVU",
            category = "Bay Area",
            keywords = listOf("ktvu", "fox 2 bay area"),
            colors = listOf(Color(0xFF003366), Color(0xFFFFD700)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/ktvu-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/ktvu-us.png"
        ),
        HardcodedChannel(
            id = "kpix",
            name = "KPIX 5 CBS",
            shortName = "KPIX",
            category = "Bay Area",
            keywords = listOf("kpix", "cbs bay area"),
            colors = listOf(Color(0xFF7F2B9B), Color(0xFF000000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kpix-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kpix-us.png"
        ),
        HardcodedChannel(
            id = "kgov",
            name = "KGO 7 ABC",
            shortName = "KGO",
            category = "Bay Area",
            keywords = listOf("kgov", "abc bay area"),
            colors = listOf(Color(0xFF000000), Color(0xFF002D62)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kgov-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kgov-us.png"
        ),
        HardcodedChannel(
            id = "kron",
            name = "KRON 4",
            shortName = "KRON",
            category = "Bay Area",
            keywords = listOf("kron", "kron 4"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kron-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/kron-us.png"
        ),
        HardcodedChannel(
            id = "nbc_bay_area",
            name = "NBC Bay Area",
            shortName = "NBCBA",
            category = "Bay Area",
            keywords = listOf("nbc bay area", "kcra", "bay area news"),
            colors = listOf(Color(0xFF0078D7), Color(0xFF000000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/nbc-bay-area-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/nbc-bay-area-us.png"
        ),
        // ----- Int. Sports -----
        HardcodedChannel(
            id = "willow_cric",
            name = "Willow Cricket",
            shortName = "WIL",
            category = "Int. Sports",
            keywords = listOf("willow", "willow cricket", "cricket"),
            colors = listOf(Color(0xFF0066CC), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/willow-cricket-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/willow-cricket-us.png"
        ),
        HardcodedChannel(
            id = "fox_soccer_plus",
            name = "Fox Soccer Plus",
            shortName = "FSP",
            category = "Int. Sports",
            keywords = listOf("fox soccer plus", "fsplus", "fox sports soccer"),
            colors = listOf(Color(0xFF003366), Color(0xFF0066CC)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fox-soccer-plus-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fox-soccer-plus-us.png"
        ),
        HardcodedChannel(
            id = "goltv",
            name = "GolTV",
            shortName = "GOL",
            category = "Int. Sports",
            keywords = listOf("goltv", "gol tv"),
            colors = listOf(Color(0xFF0066CC), Color(0xFF00AA00)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/goltv-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/goltv-us.png"
        ),
        HardcodedChannel(
            id = "tvg",
            name = "TVG",
            shortName = "TVG",
            category = "Int. Sports",
            keywords = listOf("tvg", "tvg network"),
            colors = listOf(Color(0xFFD4AF37), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/tvg-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/tvg-us.png"
        ),
        HardcodedChannel(
            id = "stadium",
            name = "Stadium",
            shortName = "STD",
            category = "Int. Sports",
            keywords = listOf("stadium", "stadium sports"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/stadium-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/stadium-us.png"
        ),
        HardcodedChannel(
            id = "fight_network",
            name = "Fight Network",
            shortName = "FIGHT",
            category = "Int. Sports",
            keywords = listOf("fight network", "combat sports"),
            colors = listOf(Color(0xFFD20A0A), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fight-network-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fight-network-us.png"
        ),
        HardcodedChannel(
            id = "espn_caribbean",
            name = "ESPN Caribbean",
            shortName = "ESPNC",
            category = "Int. Sports",
            keywords = listOf("espn caribbean", "espn caribe"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003087)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/espn-caribbean.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/espn-caribbean.png"
        ),
        HardcodedChannel(
            id = "tudn",
            name = "TUDN",
            shortName = "TUDN",
            category = "Int. Sports",
            keywords = listOf("tudn", "televisa univision"),
            colors = listOf(Color(0xFF003087), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/mexico/tudn-mx.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/mexico/tudn-mx.png"
        ),
        HardcodedChannel(
            id = "viaplay_sports",
            name = "Viaplay Sports",
            shortName = "VIA",
            category = "Int. Sports",
            keywords = listOf("viaplay", "viaplay sports", "viaplay football"),
            colors = listOf(Color(0xFFFF6D00), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/sweden/viaplay-sports-se.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/sweden/viaplay-sports-se.png"
        ),
        HardcodedChannel(
            id = "eleven_sports",
            name = "Eleven Sports",
            shortName = "ELE",
            category = "Int. Sports",
            keywords = listOf("eleven sports", "eleven"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/belgium/eleven-sports-be.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/belgium/eleven-sports-be.png"
        ),
        HardcodedChannel(
            id = "setanta_sports",
            name = "Setanta Sports",
            shortName = "SET",
            category = "Int. Sports",
            keywords = listOf("setanta", "setanta sports"),
            colors = listOf(Color(0xFF0066CC), Color(0xFF00AA00)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/ireland/setanta-sports-ie.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/ireland/setanta-sports-ie.png"
        ),
        HardcodedChannel(
            id = "sport_klub",
            name = "Sport Klub",
            shortName = "SKL",
            category = "Int. Sports",
            keywords = listOf("sport klub", "sportklub"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/serbia/sport-klub-rs.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/serbia/sport-klub-rs.png"
        ),
        HardcodedChannel(
            id = "sky_sport_italia",
            name = "Sky Sport Italia",
            shortName = "SKYI",
            category = "Int. Sports",
            keywords = listOf("sky sport italia", "sky sport italy"),
            colors = listOf(Color(0xFF001965), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/italy/sky-sport-italia-it.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/italy/sky-sport-italia-it.png"
        ),
        HardcodedChannel(
            id = "sky_sport_de",
            name = "Sky Sport DE",
            shortName = "SKYDE",
            category = "Int. Sports",
            keywords = listOf("sky sport germany", "sky sport de", "sky sport deutschland"),
            colors = listOf(Color(0xFF001965), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/germany/sky-sport-de.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/germany/sky-sport-de.png"
        ),
        HardcodedChannel(
            id = "rai_sport",
            name = "RAI Sport",
            shortName = "RAI",
            category = "Int. Sports",
            keywords = listOf("rai sport", "rai sports"),
            colors = listOf(Color(0xFF0066CC), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/italy/rai-sport-it.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/italy/rai-sport-it.png"
        ),
        HardcodedChannel(
            id = "rmc_sport",
            name = "RMC Sport",
            shortName = "RMC",
            category = "Int. Sports",
            keywords = listOf("rmc sport", "rmc"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/france/rmc-sport-fr.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/france/rmc-sport-fr.png"
        ),
        HardcodedChannel(
            id = "canal_plus_sport",
            name = "Canal+ Sport",
            shortName = "C+SP",
            category = "Int. Sports",
            keywords = listOf("canal plus sport", "canal+ sport", "c+ sport"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/france/canal-plus-sport-fr.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/france/canal-plus-sport-fr.png"
        ),
        HardcodedChannel(
            id = "nova_sports",
            name = "Nova Sports",
            shortName = "NOVA",
            category = "Int. Sports",
            keywords = listOf("nova sports", "nova sport"),
            colors = listOf(Color(0xFF00AEEF), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/greece/nova-sports-gr.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/greece/nova-sports-gr.png"
        ),
        HardcodedChannel(
            id = "star_sports_in",
            name = "Star Sports India",
            shortName = "SSI",
            category = "Int. Sports",
            keywords = listOf("star sports india", "star sports", "star sports 1", "star sports 2"),
            colors = listOf(Color(0xFF003366), Color(0xFFFFD700)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/india/star-sports-in.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/india/star-sports-in.png"
        ),
        HardcodedChannel(
            id = "sony_sports_in",
            name = "Sony Sports India",
            shortName = "SONY",
            category = "Int. Sports",
            keywords = listOf("sony sports", "sony six", "sony sports six"),
            colors = listOf(Color(0xFF005696), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/india/sony-sports-in.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/india/sony-sports-in.png"
        ),
        HardcodedChannel(
            id = "match_tv",
            name = "Match TV",
            shortName = "MATCH",
            category = "Int. Sports",
            keywords = listOf("match tv", "match!", "russian sports"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/russia/match-tv-ru.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/russia/match-tv-ru.png"
        ),
        HardcodedChannel(
            id = "eurosport_eu",
            name = "Eurosport Europe",
            shortName = "EURO",
            category = "Int. Sports",
            keywords = listOf("eurosport europe", "eurosport fr", "eurosport de"),
            colors = listOf(Color(0xFF002B49), Color(0xFF005696)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/eurosport.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/international/eurosport.png"
        ),
        // ----- More News / Intl -----
        HardcodedChannel(
            id = "i24_news",
            name = "i24 News",
            shortName = "I24",
            category = "News",
            keywords = listOf("i24 news", "i24news"),
            colors = listOf(Color(0xFF005696), Color(0xFF00AAEE)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/israel/i24-news-il.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/israel/i24-news-il.png"
        ),
        HardcodedChannel(
            id = "cgtn",
            name = "CGTN",
            shortName = "CGTN",
            category = "News",
            keywords = listOf("cgtn", "china global television"),
            colors = listOf(Color(0xFFCC0000), Color(0xFFFFD700)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/china/cgtn-cn.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/china/cgtn-cn.png"
        ),
        HardcodedChannel(
            id = "nhk_world",
            name = "NHK World Japan",
            shortName = "NHK",
            category = "News",
            keywords = listOf("nhk world", "nhk japan", "nhk world japan"),
            colors = listOf(Color(0xFF0066CC), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/japan/nhk-world-jp.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/japan/nhk-world-jp.png"
        ),
        HardcodedChannel(
            id = "dubai_one",
            name = "Dubai One",
            shortName = "DXB1",
            category = "News",
            keywords = listOf("dubai one", "dubai tv"),
            colors = listOf(Color(0xFF039BE5), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/dubai-one-ae.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/united-arab-emirates/dubai-one-ae.png"
        ),
        HardcodedChannel(
            id = "sky_news_au",
            name = "Sky News Australia",
            shortName = "SKYAU",
            category = "News",
            keywords = listOf("sky news australia", "sky news au"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF001965)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/sky-news-au.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/sky-news-au.png"
        ),
        HardcodedChannel(
            id = "fox_news_au",
            name = "Fox News Australia",
            shortName = "FOXAU",
            category = "News",
            keywords = listOf("fox news australia", "fox au"),
            colors = listOf(Color(0xFF003366), Color(0xFFCC0000)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/fox-news-au.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/fox-news-au.png"
        ),
        HardcodedChannel(
            id = "abc_news_au",
            name = "ABC News Australia",
            shortName = "ABCAU",
            category = "News",
            keywords = listOf("abc news australia", "abc au"),
            colors = listOf(Color(0xFF000000), Color(0xFF0066CC)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/abc-news-au.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/australia/abc-news-au.png"
        ),
        // ----- More Movies -----
        HardcodedChannel(
            id = "mgm_plus",
            name = "MGM+",
            shortName = "MGM+",
            category = "Movies",
            keywords = listOf("mgm plus", "mgm+", "mgm premium"),
            colors = listOf(Color(0xFFD4AF37), Color(0xFF1A1A1A)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/mgm-plus-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/mgm-plus-us.png"
        ),
        HardcodedChannel(
            id = "tmc",
            name = "TMC (The Movie Channel)",
            shortName = "TMC",
            category = "Movies",
            keywords = listOf("tmc", "the movie channel", "movie channel"),
            colors = listOf(Color(0xFF003366), Color(0xFFD4AF37)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/tmc-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/tmc-us.png"
        ),
        HardcodedChannel(
            id = "fxm",
            name = "FXM",
            shortName = "FXM",
            category = "Movies",
            keywords = listOf("fxm", "fx movie channel"),
            colors = listOf(Color(0xFF212121), Color(0xFF424242)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fxm-us.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/usa/fxm-us.png"
        ),
        HardcodedChannel(
            id = "canadian_premium",
            name = "Canadian Premium Movies",
            shortName = "CANM",
            category = "Movies",
            keywords = listOf("canadian premium", "super channel", "cinemax ca"),
            colors = listOf(Color(0xFFCC0000), Color(0xFF003366)),
            logo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/super-channel-ca.png",
            fallbackLogo = "https://raw.githubusercontent.com/tv-logo/tv-logos/main/countries/canada/super-channel-ca.png"
        )
    )

    /**
     * Linear scan over channels that returns the first entry whose id equals the argument exactly
     * (case-sensitive), or null when none does. If two entries ever shared an id, the one listed
     * earlier would always win, and the later one could never be returned.
     */
    fun findById(id: String): HardcodedChannel? = channels.firstOrNull { it.id == id }

    /**
     * Returns true if [streamName] matches [keywords] and does NOT contain
     * any of the negative [excludeKeywords].
     */
    fun matchesStream(
        streamName: String,
        keywords: List<String>,
        excludeKeywords: List<String>?
    ): Boolean {
        // Lowercased copy of the name. It keeps every separator character, so keywords that
        // contain '+', ':', '/' or '.' can still be found in it after the normalized form has lost
        // them. Both checks below try this form as well as the normalized one.
        val nameLower = streamName.lowercase()
        // Characters treated as word separators: square brackets, parentheses, pipe, colon,
        // underscore, hyphen, dot, plus, slash and backslash. Other punctuation, such as '!', ',',
        // '&' or an apostrophe, is left in place. A keyword like "men's basketball" therefore
        // still needs the apostrophe in the name.
        val separators = Regex("[\\[\\]\\(\\)\\|:_\\-\\.\\+\\/\\\\]")
        // Replaces each separator with a space, collapses runs of whitespace into one space, and
        // pads both ends with a space. For example, "Foo - Bar_HD" lowercases to "foo - bar_hd",
        // becomes "foo   bar hd", collapses to "foo bar hd", and ends up as " foo bar hd ". The
        // padding lets the " $n " whole-word test below work at the very start or end of the name.
        // It also gives the boundary group in the regexes a non-alphanumeric character to consume.
        val normalizedName = " ${
            separators.replace(nameLower, " ").replace(Regex("\\s+"), " ")
        } "

        // 1) Reject if any negative keyword present
        if (!excludeKeywords.isNullOrEmpty()) {
            // Exclusion runs before any keyword is tried, so a single exclude hit rejects the name
            // even when a keyword would have matched it. A null or empty exclude list skips this
            // step entirely.
            for (neg in excludeKeywords) {
                // Exclude keywords are lowercased and trimmed to match the already-lowercased
                // name, so stray spaces or capitals in the data do not change the result.
                val n = neg.lowercase().trim()
                // Blank entries are skipped. An empty string is contained in every name and would
                // otherwise reject everything.
                if (n.isEmpty()) continue
                // Excludes ending in a digit are handled with a regex, so that a numbered form
                // rejects only that exact number. A plain substring test would make "max 1" also
                // reject "max 10" or "max 12".
                if (n.last().isDigit()) {
                    // The left group requires the start of the string or a non-alphanumeric
                    // character before the term. The negative lookahead forbids another digit
                    // right after it. Letters after the term are still allowed. For example, with
                    // exclude "max 1": " foo max 1 hd " is rejected, because the space before
                    // "max" passes and the space after "1" is not a digit. " foo max 12 " passes
                    // through, because '2' follows. "xmax 1" also passes through, because 'x'
                    // precedes the term.
                    val pattern = Regex("(?:^|[^a-zA-Z0-9])${Regex.escape(n)}(?![0-9])", RegexOption.IGNORE_CASE)
                    // The normalized form catches names that spell the term with separators, such
                    // as "max_1" becoming " max 1 ". The raw lowercase form catches excludes that
                    // themselves contain separator characters, which normalization would have
                    // stripped from the name only.
                    if (pattern.containsMatchIn(normalizedName) || pattern.containsMatchIn(nameLower)) {
                        return false
                    }
                } else {
                    // Excludes without a trailing digit reject the name if they appear as a whole
                    // space-delimited phrase in the normalized form, or anywhere as a plain
                    // substring of the raw lowercase name. The second test alone already catches
                    // most cases, so a word like "max" also rejects a name containing "maximum" or
                    // "cinemax". The first test adds names where separators stand between the
                    // words, such as "main-event" normalizing to " main event ".
                    if (normalizedName.contains(" $n ") || nameLower.contains(n)) return false
                }
            }
        }

        // 2) Match any positive keyword
        for (kw in keywords) {
            // Keywords get the same lowercase-and-trim treatment as excludes. They are never
            // normalized, so any separator characters inside a keyword must appear literally in
            // the raw name.
            val k = kw.lowercase().trim()
            // An empty keyword is skipped. If it were used, the plain-substring branch would
            // accept every name.
            if (k.isEmpty()) continue
            // The boundary rule is chosen per keyword, and the branches are tested in order, so
            // the trailing-digit rule wins even for short keywords. For example, a two-character
            // keyword ending in a digit gets the digit rule, not the short-word rule. Only the
            // first branch that fits applies.
            val pattern: Regex = when {
                // Keywords ending in a digit need a non-alphanumeric character or the string start
                // before them, and no digit after them. For example, "foo 2" matches "foo 2 hd"
                // and "foo-2" (normalized to " foo 2 "). It does not match "foo 20". It does match
                // "foo 2a", since letters after the digit are allowed.
                k.last().isDigit() ->
                    Regex("(?:^|[^a-zA-Z0-9])${Regex.escape(k)}(?![0-9])", RegexOption.IGNORE_CASE)
                // Keywords of up to three characters without a trailing digit need a boundary on
                // both sides: a non-alphanumeric character, or the start or end of the string. For
                // example, "qz" matches "qz hd" and "[qz]", but not "qzx" or "aqz". This keeps
                // short codes from matching inside longer words. Longer keywords fall through to
                // the next branch and become plain case-insensitive substrings, so a four-letter
                // word like "news" also matches "newsroom".
                k.length <= 3 ->
                    Regex("(?:^|[^a-zA-Z0-9])${Regex.escape(k)}(?:$|[^a-zA-Z0-9])", RegexOption.IGNORE_CASE)
                else -> Regex(Regex.escape(k), RegexOption.IGNORE_CASE)
            }
            // The keyword is tested against the normalized form first and then the raw lowercase
            // form, and the method returns true on the first keyword that hits. The normalized
            // form lets "foo bar" match "foo_bar" or "foo-bar". The raw form lets keywords that
            // contain separator characters match, since the normalized form no longer has those
            // characters.
            if (pattern.containsMatchIn(normalizedName) || pattern.containsMatchIn(nameLower)) return true
        }
        // Reached when no keyword matched, including when the keyword list is empty or holds only
        // blank strings. An entry with no usable keywords therefore never matches any name.
        return false
    }
}
