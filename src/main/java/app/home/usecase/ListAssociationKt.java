/*
 * Builds a map from each Airport's IATA code to that Airport, keeping the list's order through a
 * LinkedHashMap.
 */
package app.home.usecase;

import airport.Airport;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ListAssociationKt {

    public static final Map associateByKey(List list) {
        return associateByKeyImpl(list);
    }

    private static final Map associateByKeyImpl(List list) {
        // Sizes the map from the list's size, with a floor of 16, so it need not grow while it
        // fills.
        int m = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        Map destination = new LinkedHashMap(RangesKt.coerceAtLeast(m, 16));
        for (Airport element : (List<Airport>) list) {
           // If two airports share a code, the later one replaces the earlier value, but the key
           // keeps its first position.
           destination.put(element.getIataCode(), element);
        }

        return destination;
    }
}
