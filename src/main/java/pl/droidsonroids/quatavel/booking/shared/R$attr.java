/*
 * Holds integer IDs of custom view attributes; the arrays in R$styleable list these same values,
 * e.g. label, 2130969260, appears in four of them.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$attr {
    public static int isUnderlined = 2130969222;
    public static int unselectedStateItemName = 2130969940;
    public static int itemNames = 2130969234;
    public static int layout = 2130969268;
    public static int isEditable = 2130969216;
    public static int label = 2130969260;
    public static int ignoresSideMargin = 2130969197;
    public static int name = 2130969517;
    public static int itemCodes = 2130969225;
}
