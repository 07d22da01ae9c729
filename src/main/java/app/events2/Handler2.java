/*
 * Handles a JSON payload with a time range, a renderer, a flag and extra arguments.
 */
package app.events2;

import app.rendering.Renderer;

import org.json.JSONObject;

public interface Handler2 {
    void handle(JSONObject json, long startTime, long endTime, Renderer renderer, boolean enabled, Object[] args);
}
