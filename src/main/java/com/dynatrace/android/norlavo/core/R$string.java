/*
 * Holds the integer resource ID for the app_name string resource.
 */
package com.dynatrace.android.norlavo.core;

public final class R$string {
    public static int app_name = 2132017185;
}
