/*
 * Passes on only one value from the source LiveData. A non-null current value is copied at
 * construction, and the source is then never observed. Otherwise the first change received while
 * this is active is kept, and later changes are ignored.
 */
package app.livedata2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class SingleEmissionLiveData<T> (liveData: LiveData<T>) : MediatorLiveData<T>() {

    private var hasDispatched = false

    private val sourceObserver = object : Observer<T> {
        override fun onChanged(value: T) {
            if (!hasDispatched) {
                hasDispatched = true
                setValue(value)
            }
        }
    }

    init {
        if (liveData.value != null) {
            hasDispatched = true
            value = liveData.value
        } else {
            addSource(liveData, sourceObserver)
        }
    }
}
