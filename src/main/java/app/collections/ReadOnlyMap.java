/*
 * Marks a Java Map as a Kotlin read-only map through KMappedMarker.
 */
package app.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlyMap extends Map, KMappedMarker {
}
