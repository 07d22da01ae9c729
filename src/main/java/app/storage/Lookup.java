/*
 * Looks up results by string key or by a LogEntry.
 */
package app.storage;

import analytics.LogEntry;
import analytics.Result;

public interface Lookup {
    Result findByKey(String key);

    Result query2(LogEntry logEntry);
}
