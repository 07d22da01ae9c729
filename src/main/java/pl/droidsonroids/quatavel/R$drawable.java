/*
 * Holds drawable ids for backgrounds and icons. The fields are non-final, so readers get the
 * values at runtime.
 */
package pl.droidsonroids.quatavel;

public final class R$drawable {
  public static int booking_toolbar_background = 2131230863;

  public static int bottom_sheet_background = 2131230864;

  public static int cell_bottom_background = 2131230874;

  public static int ic_launcher_foreground = 2131231037;

  public static int notification_logo = 2131231145;
}
