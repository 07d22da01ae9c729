/*
 * Holds the bottom bar height dimension id as a non-final static int.
 */
package pl.droidsonroids.quatavel;

public final class R$dimen {
  public static int bottom_bar_height = 2131165271;
}
