/*
 * Describes attribute sets for custom views: each int[] lists attribute IDs from R$attr in
 * ascending order, and each name_attribute int is an index into that array. For example
 * SpinnerLabelLayout_label is 2, and SpinnerLabelLayout[2] is 2130969260, the label attribute;
 * reordering an array without its indices would point them at the wrong attribute.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$styleable {
    public static int LegCardFareFamilyTabView_name = 0;
    public static int ExpansionPanelLayout_ignoresSideMargin = 0;
    public static int ExpansionPanelLayout_label = 1;
    public static int SpinnerLabelLayout_unselectedStateItemName = 3;
    public static int SectionItemView_label = 0;
    public static int ExpansionPanelLayout_layout = 2;
    public static int SpinnerLabelLayout_label = 2;
    public static int DataInputLayout_label = 2;
    public static int SpinnerLabelLayout_itemNames = 1;
    public static int SpinnerLabelLayout_itemCodes = 0;
    public static int DataInputLayout_isUnderlined = 1;
    public static int[] LegCardFareFamilyTabView = {2130969517};
    public static int[] ExpansionPanelLayout = {2130969197, 2130969260, 2130969268};
    public static int[] SectionItemView = {2130969260};
    public static int[] DataInputLayout = {2130969216, 2130969222, 2130969260};
    /**
     * Declared after its array but still index 0, the first and smallest entry, 2130969216.
     */
    public static int DataInputLayout_isEditable = 0;
    public static int[] SpinnerLabelLayout = {2130969225, 2130969234, 2130969260, 2130969940};
}
