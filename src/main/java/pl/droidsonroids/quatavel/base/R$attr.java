/*
 * Holds the run-time identifier of the withButton attribute, the same value listed in
 * R$styleable.PayLaterInfoView.
 */
package pl.droidsonroids.quatavel.base;

public final class R$attr {
    public static int withButton = 2130969976;
}
