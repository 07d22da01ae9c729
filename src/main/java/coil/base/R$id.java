/*
 * Holds the integer resource ID for coil_request_manager in a non-final static field.
 */
package coil.base;

public final class R$id {
    public static int coil_request_manager = 2131362048;
}
