/*
 * Gives local names to lifecycle's distinctUntilChanged and to wrapping a source in
 * SingleEmissionLiveData.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged as lifecycleDistinctUntilChanged
import app.livedata2.SingleEmissionLiveData

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    return lifecycleDistinctUntilChanged()
}

internal fun LiveData<Any?>.first(): SingleEmissionLiveData<Any?> {
    return SingleEmissionLiveData(this)
}
