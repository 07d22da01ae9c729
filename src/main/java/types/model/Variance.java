/*
 * Three variances whose toString returns the label given at construction: "in", "out", or an empty
 * string for INV.
 */
package types.model;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    private static final kotlin.enums.EnumEntries variances = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    Variance(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
