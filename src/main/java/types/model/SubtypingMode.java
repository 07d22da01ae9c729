/*
 * Three subtyping modes, with an EnumEntries list built from values() at class load.
 */
package types.model;

public enum SubtypingMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final kotlin.enums.EnumEntries allModes = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
