/*
 * Declares a read-only list that is extended through methods returning another BuildableList, plus
 * a mutable Builder reached with toBuilder and turned back into a list with build.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface BuildableList extends ReadOnlyList, ReadOnlyCollection {
    BuildableList addAllItems(Collection collection);

    BuildableList.Builder toBuilder();

    public static abstract class BuildableListSupport {
        /**
         * Slicing goes through ReadOnlyList.SubListFactory, so the result is typed as a read-only
         * list.
         */
        public static ReadOnlyList subList(BuildableList buildableList, int fromIndex, int toIndex) {
            return ReadOnlyList.SubListFactory.subList(buildableList, fromIndex, toIndex);
        }
    }

    public interface Builder extends List, Collection, KMutableCollection, KMutableList {
        BuildableList build();
    }
}
