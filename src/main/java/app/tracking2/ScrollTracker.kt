package app.tracking2

import androidx.recyclerview.widget.RecyclerView
import app.util.AdapterViewMap

class ScrollTracker(private val trackingHandler: (RecyclerView, Int, Int) -> Unit) {
	private val viewMap: AdapterViewMap<RecyclerView, RecyclerView.OnScrollListener> = AdapterViewMap()

	private inner class ScrollListener : RecyclerView.OnScrollListener() {
		private var accumulatedDx = 0
		private var accumulatedDy = 0
		private var scrollState = 0

		// Reports the scrolled distance once scrolling comes to rest, then starts counting again.
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			// Only the change into state 0 reports. A repeated 0 does not, and the totals carry
			// over.
			if (scrollState != newState && newState == 0) {
				trackingHandler.invoke(recyclerView, accumulatedDx, accumulatedDy)
				accumulatedDx = 0
				accumulatedDy = 0
			}

			scrollState = newState
		}

		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			// Deltas are signed. Scrolling down 30 and then up 10 reports dy 20.
			accumulatedDx += dx
			accumulatedDy += dy
		}
	}

	fun attachScrollListener(recyclerView: RecyclerView) {
		// A listener stored earlier for this view is removed before the new one is added and
		// stored.
		viewMap.viewFor(recyclerView)?.let {
			recyclerView.removeOnScrollListener(it)
		}

		val l = ScrollListener()
		recyclerView.addOnScrollListener(l)

		viewMap.put(recyclerView, l)
	}
}
