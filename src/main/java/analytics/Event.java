/*
 * Holds the fields every recorded event shares. The identity, timestamp, label, value and options
 * are fixed at construction. The screenshot link and the coordinates can be changed afterwards
 * through setters. Subclasses supply only getType.
 */
package analytics;

import java.util.Date;

/**
 * One recorded user or screen event. Subclasses give the type; the screenshot taken with the
 * event, if any, is attached later (id and the screenshot's position).
 */
public abstract class Event {
    private final String id;
    private final Date timestamp;
    private final String label;
    private final long value;
    private final EventOptions options;
    /**
     * Null until setScreenshot runs, which always assigns the id and the size together.
     */
    private String screenshotId;
    private Long screenshotSize;
    private Object uiMetadata;
    private Integer x;
    private Integer y;

    /**
     * startTime becomes the value getTimestamp returns. options may be null.
     */
    protected Event(String id, Date startTime, String label, long value, EventOptions options) {
        this.id = id;
        this.timestamp = startTime;
        this.label = label;
        this.value = value;
        this.options = options;
    }

    /**
     * For events without view position or masking data; getOptions then returns null.
     */
    protected Event(String id, Date startTime, String label, long value) {
        this(id, startTime, label, value, null);
    }

    public abstract EventType getType();

    public String getId() {
        return id;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public EventOptions getOptions() {
        return options;
    }

    public String getScreenshotId() {
        return screenshotId;
    }

    public Long getScreenshotSize() {
        return screenshotSize;
    }

    public Object getUIMetadata() {
        return uiMetadata;
    }

    /**
     * Links the event to the screenshot saved with it (its id and size in bytes); the upload sends
     * that screenshot with the event.
     */
    public void setScreenshot(String screenshotId, Long screenshotSize) {
        this.screenshotId = screenshotId;
        this.screenshotSize = screenshotSize;
    }

    /**
     * x and y are set separately, so either one may stay null.
     */
    public void setX(Integer x) {
        this.x = x;
    }

    public void setY(Integer y) {
        this.y = y;
    }
}
