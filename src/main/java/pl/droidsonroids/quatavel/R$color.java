/*
 * Holds the launcher background color id as a non-final static int.
 */
package pl.droidsonroids.quatavel;

public final class R$color {
  public static int ic_launcher_background = 2131099783;
}
