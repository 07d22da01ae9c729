/*
 * Holds the id of one raw resource, read at runtime because the field is not final.
 */
package pl.droidsonroids.quatavel;

public final class R$raw {
  public static int aboutlibraries = 2131951616;
}
