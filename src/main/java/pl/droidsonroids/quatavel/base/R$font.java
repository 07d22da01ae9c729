/*
 * Identifiers of font resources, loaded as Typeface objects through ResourcesCompat.getFont or a
 * fontFamily attribute. Each weight and italic variant of Noto Sans has its own entry, so choosing
 * a style means choosing a different identifier rather than passing a style flag.
 */
package pl.droidsonroids.quatavel.base;

public final class R$font {
    public static int ga_sans_heavy = 2131296256;
    public static int ga_sans_light = 2131296257;
    public static int notosans_black = 2131296258;
    public static int notosans_blackitalic = 2131296259;
    public static int notosans_bold = 2131296260;
    public static int notosans_bolditalic = 2131296261;
    public static int notosans_extrabold = 2131296262;
    public static int notosans_extrabolditalic = 2131296263;
    public static int notosans_extralight = 2131296264;
    public static int notosans_extralightitalic = 2131296265;
    public static int notosans_italic = 2131296266;
    public static int notosans_light = 2131296267;
    public static int notosans_lightitalic = 2131296268;
    public static int notosans_medium = 2131296269;
    public static int notosans_mediumitalic = 2131296270;
    public static int notosans_regular = 2131296271;
    public static int notosans_semibold = 2131296272;
    public static int notosans_semibolditalic = 2131296273;
    public static int notosans_thin = 2131296274;
    public static int notosans_thinitalic = 2131296275;
    /**
     * The roboto entries are font resources of this module, loaded through the same font lookup as
     * the Noto Sans entries above.
     */
    public static int roboto_bold = 2131296276;
    public static int roboto_light = 2131296277;
    public static int roboto_medium = 2131296278;
    public static int roboto_regular = 2131296279;
}
