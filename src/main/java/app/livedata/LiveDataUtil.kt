package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.livedata2.SingleEmissionLiveData

/**
 * Drops emissions equal to the previous one. The first emission always passes.
 */
fun LiveData<Any?>.distinctUntilChanged(): LiveData<Any?> {
    return Transformations.distinctUntilChanged(this)
}

fun LiveData<Any?>.first(): SingleEmissionLiveData {
    return SingleEmissionLiveData(this)
}
