package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as lifecycleMap

/**
 * Emits the combined value once both sources have delivered a value; after that each new value
 * of either source recombines with the other's latest value.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> combine(
    first: LiveData<T1>,
    second: LiveData<T2>,
    combineFunction: (T1, T2) -> R
): LiveData<R> =
    combineLatest(first as LiveData<Any?>, second as LiveData<Any?>) { a, b ->
        combineFunction(a as T1, b as T2)
    }.lifecycleMap { it as R }

// Its JVM name differs because its JVM signature equals the top-level combine's.
@JvmName("combineWith")
fun <T1, T2, R> LiveData<T1>.combine(
    other: LiveData<T2>,
    combineFunction: (T1, T2) -> R
): LiveData<R> = combine(this, other, combineFunction)
