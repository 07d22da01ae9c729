package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The current value of a form field, passed on only when it changes.
 */
fun <T> LiveData<T>.asState(): LiveData<T> = distinctUntilChanged()

/**
 * Drops emissions equal to the previous one.
 */
fun <T> LiveData<T>.distinct(): LiveData<T> = distinctUntilChanged()

/**
 * Whether a text field holds something other than blanks; an unset field is invalid.
 */
fun LiveData<out CharSequence?>.asValiditySource(): LiveData<Boolean> = map { !it.isNullOrBlank() }

/**
 * Whether an optional (nullable) field has been given a value.
 */
fun <T> LiveData<T?>.asOptionalValiditySource(): LiveData<Boolean> = map { it != null }

/**
 * A LiveData that holds [value] from the start; nothing in the form changes it.
 */
fun <T> constantLiveData(value: T): MutableLiveData<T> = MutableLiveData(value)
