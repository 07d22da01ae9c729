/*
 * Holds the integer resource ID of the one menu in this package.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$menu {
    public static int menu_mmb_edit = 2131689473;
}
