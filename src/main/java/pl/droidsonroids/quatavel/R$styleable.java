package pl.droidsonroids.quatavel;

public final class R$styleable {
  /**
   * The entry at index PriceBreakdownLayout_layout (0) must equal R$attr.layout, 2130969268. That
   * 0 is an array index, not a resource ID.
   */
  public static int[] PriceBreakdownLayout = {
  2130969268
  };

  /**
   * <p>This symbol is the offset where the {@link R$attr#layout}
   * attribute's value can be found in the {@link #PriceBreakdownLayout} array.
   */
  public static int PriceBreakdownLayout_layout = 0;
}
