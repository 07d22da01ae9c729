/*
 * Holds the integer resource IDs for the css and svg attributes.
 */
package com.caverock.androidsvg;

public final class R$attr {
    public static int css = 2130968949;
    public static int svg = 2130969751;
}
