/*
 * Wraps the lifecycle map and switchMap extensions under local names, passing each source value
 * straight to the given function.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as lifecycleMap
import androidx.lifecycle.switchMap as lifecycleSwitchMap

fun <X, Y> LiveData<X>.map(function: (X) -> Y): LiveData<Y> {
    return lifecycleMap {
        function(it)
    }
}

fun <X, Y> LiveData<X>.switchMap(function: (X) -> LiveData<Y>?): LiveData<Y> {
    return lifecycleSwitchMap {
        function(it)
    }
}
