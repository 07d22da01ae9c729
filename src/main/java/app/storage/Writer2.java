/*
 * Writes monitoring beacon payloads in bulk, or a single entry by id and MonitoringType.
 */
package app.storage;

import java.util.List;

import monitoring.BeaconPayload;
import monitoring.MonitoringType;
import analytics.Result;

public interface Writer2 {
    void writeAll(List<BeaconPayload> writeOperations);

    Result write(String id, MonitoringType type);
}
