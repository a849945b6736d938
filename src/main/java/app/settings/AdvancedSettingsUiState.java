/*
 * Immutable value holding six independent boolean flags for an advanced-settings screen, with
 * value equality, hashing and a readable string form. Fields are public and final, so readers such
 * as ToggleAdvancedSettingAction read them directly, and any change means building a new instance.
 * The static copy method builds that instance, using a bitmask to choose for each flag whether to
 * keep the source's value or take the passed one. Equality compares all six flags and the hash is
 * built from all six.
 */
package app.settings;

/**
 * UI state for the Advanced settings screen. Holds toggle flags for advanced app options
 * such as Fast Horizontal Navigation, Smooth Bring Into View, Compose Highlighter,
 * Playback Issue Reports, Player Stats HUD, and Sentry reporting.
 */
public final class AdvancedSettingsUiState {
    public final boolean fastHorizontalNavigationEnabled;
    public final boolean smoothBringIntoViewEnabled;
    public final boolean composeHighlighterEnabled;
    public final boolean playbackIssueReportsEnabled;
    public final boolean playerStatsHudEnabled;
    public final boolean sentryEnabled;

    public AdvancedSettingsUiState(boolean fastHorizontalNavigationEnabled, boolean smoothBringIntoViewEnabled, boolean composeHighlighterEnabled, boolean playbackIssueReportsEnabled, boolean playerStatsHudEnabled, boolean sentryEnabled) {
        this.fastHorizontalNavigationEnabled = fastHorizontalNavigationEnabled;
        this.smoothBringIntoViewEnabled = smoothBringIntoViewEnabled;
        this.composeHighlighterEnabled = composeHighlighterEnabled;
        this.playbackIssueReportsEnabled = playbackIssueReportsEnabled;
        this.playerStatsHudEnabled = playerStatsHudEnabled;
        this.sentryEnabled = sentryEnabled;
    }

    /**
     * Each mask bit chooses one flag: a set bit keeps the source's value and a clear bit takes the
     * matching argument (1 fast horizontal, 2 smooth bring, 4 compose highlighter, 8 playback
     * issues, 16 player stats, 32 sentry). For example, mask 62 keeps five flags from source and
     * takes only fastHorizontalNavigationEnabled from the argument. The source is read only for
     * set bits, so with mask 0 it is never touched, and bits above 32 are ignored.
     */
    public static AdvancedSettingsUiState copy(AdvancedSettingsUiState source, boolean fastHorizontalNavigationEnabled, boolean smoothBringIntoViewEnabled, boolean composeHighlighterEnabled, boolean playbackIssueReportsEnabled, boolean playerStatsHudEnabled, boolean sentryEnabled, int mask) {
        boolean fastHorizontal = (mask & 1) != 0 ? source.fastHorizontalNavigationEnabled : fastHorizontalNavigationEnabled;
        boolean smoothBring = (mask & 2) != 0 ? source.smoothBringIntoViewEnabled : smoothBringIntoViewEnabled;
        boolean composeHighlighter = (mask & 4) != 0 ? source.composeHighlighterEnabled : composeHighlighterEnabled;
        boolean playbackIssue = (mask & 8) != 0 ? source.playbackIssueReportsEnabled : playbackIssueReportsEnabled;
        boolean playerStats = (mask & 16) != 0 ? source.playerStatsHudEnabled : playerStatsHudEnabled;
        boolean sentry = (mask & 32) != 0 ? source.sentryEnabled : sentryEnabled;
        return new AdvancedSettingsUiState(fastHorizontal, smoothBring, composeHighlighter, playbackIssue, playerStats, sentry);
    }

    /**
     * The identity check returns early, and instanceof rejects both null and other types. After
     * that, all six flags must match for the states to be equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvancedSettingsUiState)) {
            return false;
        }
        AdvancedSettingsUiState state = (AdvancedSettingsUiState) obj;
        return this.fastHorizontalNavigationEnabled == state.fastHorizontalNavigationEnabled
                && this.smoothBringIntoViewEnabled == state.smoothBringIntoViewEnabled
                && this.composeHighlighterEnabled == state.composeHighlighterEnabled
                && this.playbackIssueReportsEnabled == state.playbackIssueReportsEnabled
                && this.playerStatsHudEnabled == state.playerStatsHudEnabled
                && this.sentryEnabled == state.sentryEnabled;
    }

    /**
     * Every flag feeds the hash, which matches equals comparing all six, so equal states produce
     * equal hashes. The first flag's hash is multiplied by 31 before the first helper call, and
     * each later call passes the running hash together with 31.
     */
    @Override
    public final int hashCode() {
        // Combine boolean flags into a single hash.
        int hash = Boolean.hashCode(this.fastHorizontalNavigationEnabled);
        hash = n0.c_2.e(hash * 31, 31, this.smoothBringIntoViewEnabled);
        hash = n0.c_2.e(hash, 31, this.composeHighlighterEnabled);
        hash = n0.c_2.e(hash, 31, this.playbackIssueReportsEnabled);
        hash = n0.c_2.e(hash, 31, this.playerStatsHudEnabled);
        return hash + Boolean.hashCode(this.sentryEnabled);
    }

    /**
     * The label fragments passed to the builder name the fields in declaration order. The last two
     * flags and the closing parenthesis are appended directly below.
     */
    public final String toString() {
        StringBuilder sb = com.fasterxml.jackson.annotation.a_2.t(
                "AdvancedSettingsUiState(fastHorizontalNavigationEnabled=",
                ", smoothBringIntoViewEnabled=",
                ", composeHighlighterEnabled=",
                this.fastHorizontalNavigationEnabled,
                this.smoothBringIntoViewEnabled);
        u0.m_2.A(sb, this.composeHighlighterEnabled, ", playbackIssueReportsEnabled=", this.playbackIssueReportsEnabled, ", playerStatsHudEnabled=");
        sb.append(this.playerStatsHudEnabled);
        sb.append(", sentryEnabled=");
        sb.append(this.sentryEnabled);
        sb.append(")");
        return sb.toString();
    }
}
