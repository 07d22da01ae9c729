package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun LiveData<Any?>.map(function: (Any?) -> Any?): LiveData<Any?> {
    return Transformations.map(this) {
        function(it)
    }
}

/**
 * Follows only the LiveData returned for the latest input. A null result follows nothing.
 */
fun LiveData<Any?>.switchMap(function: (Any?) -> LiveData<Any?>): LiveData<Any?> {
    return Transformations.switchMap(this) {
        function(it)
    }
}
