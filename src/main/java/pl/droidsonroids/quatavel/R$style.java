/*
 * Holds style ids for the price bottom sheet and the toolbar.
 */
package pl.droidsonroids.quatavel;

public final class R$style {
  public static int FlightPriceBottomSheet = 2132082991;

  public static int Toolbar = 2132083500;
}
