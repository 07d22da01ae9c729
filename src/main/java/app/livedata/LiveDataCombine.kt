/*
 * Merges LiveData sources through MediatorLiveData: combineLatest caches each source's latest
 * value and emits a combined result, while startWith emits a seed value until the real source
 * produces one.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

// Emits the combined value once both sources have delivered at least one value.
fun combineLatest(
    first: LiveData<Any?>,
    second: LiveData<Any?>,
    combineFunction: (Any?, Any?) -> Any?
): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    val firstSlot = ValueSlot()
    val secondSlot = ValueSlot()

    // Runs after either source updates, so each later emission is recombined with the other
    // source's cached value.
    val mergeFunction = {
        if (firstSlot.hasValue() && secondSlot.hasValue()) {
            result.value = combineFunction(firstSlot.get(), secondSlot.get())
        }
    }

    result.addSource(first) {
        firstSlot.set(it)
        mergeFunction()
    }

    result.addSource(second) {
        secondSlot.set(it)
        mergeFunction()
    }

    return result
}

// Emits firstValue until this source emits; the initial source is then dropped.
fun LiveData<Any?>.startWith(firstValue: Any?): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    // The seed source is nullable so either callback can drop it; whichever fires first clears it,
    // so a late seed emission cannot overwrite a real value.
    var startLiveData: LiveData<Any?>? = MutableLiveData<Any?>(firstValue)
    result.addSource(this) {
        startLiveData?.let {
            result.removeSource(it)
            startLiveData = null
        }
        result.value = it
    }
    result.addSource(startLiveData!!) {
        result.value = it
        result.removeSource(startLiveData!!)
        startLiveData = null
    }
    return result
}
