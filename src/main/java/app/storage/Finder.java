/*
 * Finds a record either by id or with a SearchQuery.
 */
package app.storage;

import analytics.Result;
import app.records.SearchQuery;

public interface Finder {
    Result findOne(String id);

    Result search(SearchQuery query);
}
