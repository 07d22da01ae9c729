/*
 * Reports true only when every source field currently holds true; an unset field counts as
 * invalid, so [true, null] yields false. Recomputed on each source emission.
 */
package app.booking.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FormValidityMediator(fields: List<LiveData<Boolean>>) : MediatorLiveData<Boolean>() {
    init {
        for (source in fields) {
            addSource(source) { updateValidity(fields, it as Boolean) }
        }
    }

    private fun updateValidity(fields: List<LiveData<Boolean>>, b: Boolean) {
        val result = fields
            .map {
                it.value
            }
            .all {
                it == true
            }

        value = result
    }
}
