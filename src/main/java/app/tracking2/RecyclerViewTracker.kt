/*
 * Calls a handler with an adapter's RecyclerView after adapter data changes, once a layout pass
 * gives the view a size. track maps each adapter to its view once and registers an observer whose
 * every callback runs one update action, running it immediately when the adapter already holds
 * items. The action reaches the adapter through a weak reference and the view through the map.
 */
package app.tracking2

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.logging.SessionLog
import app.util.AdapterViewMap
import java.lang.ref.WeakReference

class RecyclerViewTracker(private val trackingHandler: (RecyclerView) -> Unit) {
	private val viewMap: AdapterViewMap<RecyclerView.Adapter<*>, RecyclerView> = AdapterViewMap()

	private inner class AdapterObserver(private val trackingHandler: () -> Unit) : RecyclerView.AdapterDataObserver() {
		override fun onChanged() {
			super.onChanged()
			trackingHandler.invoke()
		}

		override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
			super.onItemRangeChanged(positionStart, itemCount)
			trackingHandler.invoke()
		}

		override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
			super.onItemRangeInserted(positionStart, itemCount)
			trackingHandler.invoke()
		}

		override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
			super.onItemRangeMoved(fromPosition, toPosition, itemCount)
			trackingHandler.invoke()
		}

		override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
			super.onItemRangeRemoved(positionStart, itemCount)
			trackingHandler.invoke()
		}
	}

	fun track(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
		// A repeat call for a mapped adapter returns here, so no second observer is added.
		if (viewMap.isTracked(adapter)) return

		viewMap.put(adapter, recyclerView)

		val update = createUpdateAction(trackingHandler, viewMap, WeakReference(adapter))

		val observer = AdapterObserver(update)
		adapter.registerAdapterDataObserver(observer)

		if (adapter.itemCount > 0) {
			SessionLog.logTrack("RecyclerView track: more than 0")
			update.invoke()
		}
	}

	// Reports the adapter's RecyclerView once, after its next layout pass gives it a non-zero size.
	private fun createUpdateAction(
		handler: (RecyclerView) -> Unit,
		views: AdapterViewMap<RecyclerView.Adapter<*>, RecyclerView>,
		reference: WeakReference<RecyclerView.Adapter<*>>
	): () -> Unit = update@{
		// Stops if the adapter was collected or has no mapped view.
		val adapter = reference.get() ?: return@update
		val view = views.viewFor(adapter) ?: return@update

		val viewTreeObserver = view.viewTreeObserver

		viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// Measured size decides removal; a view that is measured but has zero laid-out
				// width or height loses the listener without the handler running.
				if (view.measuredWidth > 0 && view.measuredHeight > 0) {
					view.viewTreeObserver.removeOnGlobalLayoutListener(this)
					if (view.width > 0 && view.height > 0) {
						handler.invoke(view)
					}
				}
			}
		})
	}
}
