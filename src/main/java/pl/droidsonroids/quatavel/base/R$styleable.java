/*
 * Lists the attributes PayLaterInfoView reads. obtainStyledAttributes(attrs, PayLaterInfoView)
 * returns a TypedArray whose index 0, PayLaterInfoView_withButton, holds the withButton value.
 */
package pl.droidsonroids.quatavel.base;

public final class R$styleable {
    public static int PayLaterInfoView_withButton = 0;
    public static int[] PayLaterInfoView = {2130969976};
}
