/*
 * Saves, finds, lists, deletes by path and clears screenshot jobs.
 */
package app.storage;

import analytics.Result;
import analytics.ScreenshotJob;

public interface Eraser {
    void delete(String path);

    Result find(String segmentId);

    void clear();

    Result getAll();

    Result save(ScreenshotJob job);
}
