/*
 * Marks a Java Set as a Kotlin read-only set and collection.
 */
package app.collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlySet extends Set, ReadOnlyCollection, KMappedMarker {
}
