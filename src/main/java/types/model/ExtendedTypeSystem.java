/*
 * Adds one query to TypeSystem, isLocal, which takes no arguments.
 */
package types.model;

public interface ExtendedTypeSystem extends TypeSystem {
    boolean isLocal();
}
