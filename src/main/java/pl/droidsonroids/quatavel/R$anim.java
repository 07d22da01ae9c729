/*
 * Holds animation resource ids in non-final static int fields.
 */
package pl.droidsonroids.quatavel;

public final class R$anim {
  public static int no_anim = 2130772016;

  public static int slide_in_right = 2130772019;

  public static int slide_out_right = 2130772020;
}
