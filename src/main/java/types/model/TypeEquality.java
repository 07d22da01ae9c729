/*
 * Single-method contract that compares two SimpleType values and returns a boolean.
 */
package types.model;

public interface TypeEquality {
    boolean areEqual(SimpleType simpleType, SimpleType simpleType2);
}
