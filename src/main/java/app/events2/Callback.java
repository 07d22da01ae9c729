/*
 * Receives a single SegmentInfoItem result through onResult.
 */
package app.events2;

import app.segments.SegmentInfoItem;

public interface Callback {
    void onResult(SegmentInfoItem item);
}
