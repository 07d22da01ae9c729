/*
 * Identifier of the one raw resource, opened as a stream with Resources.openRawResource.
 */
package pl.droidsonroids.quatavel.base;

public final class R$raw {
    public static int gf_3_dots = 2131951620;
}
