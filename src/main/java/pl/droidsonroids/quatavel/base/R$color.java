/*
 * Maps color resource names to identifiers for lookups such as ContextCompat.getColor or
 * getColorStateList. The values are not final, so they are read at run time and cannot serve as
 * switch case labels.
 */
package pl.droidsonroids.quatavel.base;

public final class R$color {
    public static int bg_creame = 2131099687;
    public static int black = 2131099689;
    public static int cream = 2131099719;
    public static int dark_beige = 2131099720;
    public static int dark_blue = 2131099721;
    public static int dark_gold = 2131099722;
    public static int disabled_gray = 2131099768;
    public static int dull_brown = 2131099769;
    public static int dust = 2131099770;
    public static int gold = 2131099778;
    public static int gold_inactive = 2131099779;
    public static int grey = 2131099780;
    public static int light_grey = 2131099785;
    public static int light_peach = 2131099786;
    public static int marine = 2131100222;
    public static int orange = 2131100446;
    public static int pinkish_grey = 2131100447;
    public static int semantics_error = 2131100465;
    public static int taupe = 2131100473;
    /**
     * The two selector entries are read with getColorStateList so that the color follows the
     * view's state. Reading a color state list with getColor returns only its default color.
     */
    public static int text_input_edit_text_color_selector = 2131100474;
    public static int text_input_layout_color_selector = 2131100475;
    public static int tiffany_blue = 2131100476;
    public static int transparent = 2131100479;
    public static int whisper_grey = 2131100482;
    public static int white = 2131100483;
    public static int white_smoke = 2131100484;
}
