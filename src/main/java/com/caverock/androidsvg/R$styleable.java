/*
 * SVGImageView holds the css and svg attribute IDs, and the two ints index into it.
 */
package com.caverock.androidsvg;

public final class R$styleable {
    public static int SVGImageView_css = 0;
    public static int SVGImageView_svg = 1;

    public static int[] SVGImageView = {2130968949, 2130969751};
}
