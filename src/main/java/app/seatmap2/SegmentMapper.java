/*
 * Turns the items of a SeatMapShowSeatItems into SeatItem values of the same length and order.
 * Each seat becomes a Seat holding its id with the digits removed and a group index. Each aisle
 * becomes the shared Aisle object. The index starts at 0 and goes up by one at every aisle, so
 * seats between the same two aisles share a number.
 */
package app.seatmap2;

import app.seatmap3.SeatMapItem;
import app.seatmap3.SeatMapShowSeatItems;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class SegmentMapper {
    public static final List<SeatItem> map(SeatMapShowSeatItems value) {
        return mapSegments(value);
    }

    private static final List<SeatItem> mapSegments(SeatMapShowSeatItems value) {
        int i = 0;
        List<SeatMapItem> items = value.getItems();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (SeatMapItem seatMapItem : items) {
            Object mapped;
            if (seatMapItem instanceof SeatMapItem.Seat) {
                CharSequence id = ((SeatMapItem.Seat) seatMapItem).getId();
                StringBuilder sb = new StringBuilder();
                int i2 = 0;
                int length = id.length();
                while (i2 < length) {
                    char charAt = id.charAt(i2);
                    i2++;
                    // Keeps only non-digit characters, so an id such as 12A becomes A.
                    if (!Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String shortSeatId = sb.toString();
                mapped = new SeatItem.Seat(shortSeatId, i);
            } else if (seatMapItem instanceof SeatMapItem.Aisle) {
                // Seats after this aisle get the next index; for example, seat, aisle, seat gives
                // indexes 0 and 1.
                i++;
                mapped = SeatItem.Aisle.INSTANCE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            arrayList.add(mapped);
        }
        return arrayList;
    }
}
