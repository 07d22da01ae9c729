package pl.droidsonroids.quatavel.base;

/**
 * Identifiers of style and theme resources, applied through a view's style attribute,
 * setTextAppearance, or a theme given to a dialog or ContextThemeWrapper. Names with an
 * underscore, such as Alert_Button and FilledButton_Primary, stand for dotted style names in the
 * resource files, because dots cannot appear in Java field names.
 */
public final class R$style {
    public static int AlertDialog = 2132082690;
    public static int Alert_Button = 2132082689;
    /**
     * Theme entries such as AppTheme and SpinnerDatePickerDialogTheme apply to a whole Context.
     * Text styles such as Body1 or H1Head apply to a single view.
     */
    public static int AppTheme = 2132082702;
    public static int Body1 = 2132082980;
    public static int Body2 = 2132082981;
    public static int Button = 2132082982;
    public static int Caption = 2132082983;
    public static int FilledButton_Primary = 2132082990;
    public static int H1Head = 2132082994;
    public static int H3Headline = 2132082995;
    public static int H4Headline = 2132082996;
    public static int H5Headline = 2132082997;
    public static int H6Headline = 2132082998;
    public static int GaldaNorTextInputLayout = 2132083019;
    public static int OutlinedButton_Counter = 2132083020;
    public static int OutlinedButton_Inverted = 2132083021;
    public static int OutlinedButton_Stroked = 2132083022;
    public static int Overline = 2132083023;
    public static int PartialDayOffsetBadge = 2132083024;
    public static int SearchToolbarTheme = 2132083087;
    public static int SectionLabel = 2132083088;
    public static int Spinner = 2132083151;
    public static int SpinnerDatePickerDialogTheme = 2132083152;
    public static int SpinnerLabelLayout = 2132083153;
    public static int StandardSwitch = 2132083154;
    public static int StandardTextInputEditText = 2132083155;
    public static int StandardTextInputLayout = 2132083156;
    public static int Subtitle2 = 2132083157;
    public static int TabLayoutTextAppearance = 2132083158;
    public static int Title = 2132083499;
}
