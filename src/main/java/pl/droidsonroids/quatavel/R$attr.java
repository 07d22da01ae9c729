/*
 * Holds one attribute id, equal to the only entry of R$styleable.PriceBreakdownLayout.
 */
package pl.droidsonroids.quatavel;

/**
 * Custom attributes
 */
public final class R$attr {
  public static int layout = 2130969268;
}
