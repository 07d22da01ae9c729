/*
 * Pairs each home-screen error case with three Android resource ids: a title string, a subtitle
 * string and an icon drawable. The strings come from one R class and the icon from another.
 */
package app.home.ui;

import pl.droidsonroids.gulfair.base.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorState {
    NoInternet(R.string.home_error_no_internet_title, R.string.home_error_no_internet_subtitle, pl.droidsonroids.gulfair.main.R.drawable.ic_no_internet),
    NetworkIssues(R.string.home_error_network_issues_title, R.string.home_error_network_issues_subtitle, pl.droidsonroids.gulfair.main.R.drawable.ic_network_issues)
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int titleRes;
    private final int subtitleRes;
    private final int iconRes;

    /**
     * Each constant fixes its three ids once, at class load. The getters only return them, so
     * changing a case's text or icon means editing that constant's arguments.
     */
    ErrorState(int titleRes, int subtitleRes, int iconRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }


    public final int getSubtitleRes() {
        return this.subtitleRes;
    }


    public final int getTitleRes() {
        return this.titleRes;
    }
}
