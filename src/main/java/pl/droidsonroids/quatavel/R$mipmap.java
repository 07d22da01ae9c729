/*
 * Holds the launcher icon id as a non-final static int.
 */
package pl.droidsonroids.quatavel;

public final class R$mipmap {
  public static int ic_launcher = 2131755008;
}
