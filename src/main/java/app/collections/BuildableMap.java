/*
 * Declares a read-only map extended with putAllEntries, plus a mutable Builder from toBuilder that
 * build turns back.
 */
package app.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface BuildableMap extends ReadOnlyMap {
    BuildableMap.Builder toBuilder();

    BuildableMap putAllEntries(Map map);

    public interface Builder extends Map, KMutableMap {
        BuildableMap build();
    }
}
