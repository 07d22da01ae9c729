package seatmap.ui

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import app.seatmap3.SeatId
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewCompat

/**
 * Hosts the remote 3D seat map in a WebView and reports its close and maximize events through the
 * bridge.
 */
@Composable
fun SeatMap3dView(
    modifier: Modifier = Modifier,
    thumbnail: Boolean = true,
    seatId: String,
    layoutType: String,
    onClose: () -> Unit,
    on3dViewMaximize: (String, String) -> Unit
) {

    val scope = rememberCoroutineScope()

    val fullscreenBridge = FullscreenBridge(
        scope = scope,
        seatId = SeatId(seatId),
        layout = layoutType,
        onClose = onClose,
        on3dViewMaximize = { id, layout -> on3dViewMaximize(id.value, layout) }
    )

    // The factory runs once per view. Later changes to seatId, layoutType, thumbnail or the
    // callbacks don't reload the page, and the WebView keeps the bridge it was created with.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            createWebView(
                context = ctx,
                bridge = fullscreenBridge,
                seatId = seatId,
                type = layoutType,
                thumbnail = thumbnail
            )
        },

        onRelease = WebView::destroy
    )
}

// True when a WebView implementation is installed on the device.
@Composable
fun isWebViewAvailable(): Boolean {
    return WebViewCompat.getCurrentWebViewPackage(LocalContext.current) != null
}


/**
 * Creates and configures a WebView for displaying the 3D seat map. This function sets up the WebView
 * with layout parameters, enables JavaScript, adds the JavaScript interface, and loads the initial HTML content
 * using the provided seatId and type parameters.
 *
 * @param context    The Android context used for creating the WebView.
 * @param bridge     The JavaScript interface bridge for communication between native Android code and the WebView.
 * @param seatId     The selected seat id for init camera to this seat.in scene parameter.
 * @param type       The seat map layout passed as the layout parameter.
 * @param thumbnail  Whether the seat map is shown as a static thumbnail preview.
 * @return           A newly created and configured WebView instance.
 */
private fun createWebView(
    context: Context,
    bridge: FullscreenBridge,
    seatId: String,
    type: String,
    thumbnail: Boolean
): WebView {
    return WebView(context).apply {

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The page is driven entirely by its inline script, so it shows nothing without
        // JavaScript.
        settings.javaScriptEnabled = true


        // The name must match the AndroidBridge calls in buildHtml. It is registered before the
        // load so the script can find it.
        addJavascriptInterface(bridge, "AndroidBridge")


        loadHtml(this, seatId, type,thumbnail)
    }
}

/**
 * Loads an HTML string into the provided WebView.
 * This HTML is created using seatid and type mode.
 *
 * @param webView The WebView instance into which the HTML content will be loaded.
 * @param seatId The selected seat id for init camera to this seat.in scene parameter.
 * @param type The seat map layout passed as the layout parameter.
 * @param thumbnail Whether the seat map is shown as a static thumbnail preview.
 */
private fun loadHtml(webView: WebView, seatId: String, type: String, thumbnail: Boolean) {

    val html = buildHtml(seatId,type,thumbnail)
    // A null MIME type makes the WebView treat the string as text/html.
    webView.loadData(html, null, "utf-8")
}

/**
 * When thumbnail is false the line becomes empty, leaving a trailing comma after screenMode, which
 * a JavaScript object literal allows.
 */
private fun buildHtml(seatId: String, type: String, thumbnail: Boolean): String = """
<html lang="en">
    <link type="text/css" rel="stylesheet" href="https://cabin-viewer.example/lib/pro/seatmapvr.min.css" />
    <script src="https://cabin-viewer.example/lib/pro/seatmapvr.min.js"></script>
    <body>
        <div class="vrView" />
        <script>
            SeatMapVr.config({ cdnPath: "https://cabin-viewer.example" });
            SeatMapVr.on("close", function (seat) {
                AndroidBridge.onFullscreenClosed();
            });
            SeatMapVr.on("maximize", function (seat) {
                AndroidBridge.onThumbnailMaximized();
                SeatMapVr.destroy();
            });
          
            SeatMapVr.selectScene({
                layout: "${type.escapeForJsString()}",
                scene: "${seatId.escapeForJsString()}",
                elSelector: ".vrView",
                screenMode: SeatMapVr.SCREEN_MODE.WIDESCREEN,
                ${if (thumbnail) "thumbnail: SeatMapVr.THUMBNAIL.STATIC_PREVIEW," else ""}
            });
        </script>
    </body>
</html>
""".trimIndent()

// Escapes a value placed inside a double-quoted string of the inline script.
private fun String.escapeForJsString(): String = this
    .replace("\\", "\\\\")
    .replace("\"", "\\\"")
    .replace("\n", "\\n")
    .replace("\r", "\\r")
    .replace("<", "\\u003C")
