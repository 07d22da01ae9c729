/*
 * Identifiers of three dimension resources, read with getDimension or getDimensionPixelSize, which
 * scale the value to the device density.
 */
package pl.droidsonroids.quatavel.base;

public final class R$dimen {
    public static int leg_tab_icon_padding = 2131165350;
    public static int margin_placeholder_empty_airport = 2131165739;
    public static int margin_placeholder_non_empty_airport = 2131165740;
}
