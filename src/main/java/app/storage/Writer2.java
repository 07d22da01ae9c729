package app.storage;

import java.util.List;

import app.monitoring.MonitoringType;
import analytics.Result;

public interface Writer2 {
    void writeAll(List writeOperations);

    /**
     * Records a MonitoringType for one id; writeAll takes a batch of operations.
     */
    Result write(String id, MonitoringType type);
}
