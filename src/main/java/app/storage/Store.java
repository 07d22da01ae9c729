/*
 * Stores Event items by id: insert several, update one, find, list all, remove several, and query
 * a start-to-end millisecond range.
 */
package app.storage;

import java.util.List;

import analytics.Event;
import analytics.Result;

public interface Store {
    Result find(String id);

    void remove(List<String> ids);

    Result getAll();

    Result update(Event item, String id);

    Result insert(List<Event> items);

    Result queryRange(long startMillis, long endMillis);
}
