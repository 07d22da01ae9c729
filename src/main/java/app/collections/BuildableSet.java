/*
 * Declares a read-only set whose additions come back as a BuildableSet from addAllItems, plus a
 * mutable Builder from toBuilder that build turns back.
 */
package app.collections;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableSet;

public interface BuildableSet extends ReadOnlySet, ReadOnlyCollection {
    BuildableSet addAllItems(Collection collection);

    BuildableSet.Builder toBuilder();

    public interface Builder extends Set, Collection, KMutableCollection, KMutableSet {
        BuildableSet build();
    }
}
