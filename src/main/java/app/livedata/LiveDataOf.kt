package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that holds [value] from the start and never changes.
 */
fun <T> liveDataOf(value: T): LiveData<T> = MutableLiveData(value)
