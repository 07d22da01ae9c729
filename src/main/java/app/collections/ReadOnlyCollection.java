/*
 * Marks a Java Collection as a Kotlin read-only collection through KMappedMarker.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlyCollection extends Collection, KMappedMarker {
}
