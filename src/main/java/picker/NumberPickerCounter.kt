/*
 * Holds one immutable Counter in LiveData; update replaces it whole and each output maps it, so
 * all outputs change together.
 */
package picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * State of a plus/minus picker: the current count, the largest allowed count and the step one
 * click adds or removes. The outputs follow each [update]: plus is enabled while one more step
 * stays within max, minus while one step less stays at zero or above.
 */
class NumberPickerCounter {

    private data class Counter(val count: Int, val max: Int, val step: Int)

    /**
     * Before the first update max is 0, so plus and minus are both disabled and the text reads 0.
     */
    private val counter = MutableLiveData(Counter(count = 0, max = 0, step = 1))

    fun update(count: Int, max: Int, step: Int) {
        counter.value = Counter(count, max, step)
    }

    fun step(): Int = counter.value?.step ?: 1

    fun countText(): LiveData<String> = counter.map { it.count.toString() }

    /**
     * count 4, step 2, max 6: plus is enabled since 6 <= 6, and minus since 2 >= 0.
     */
    fun plusButtonEnabled(): LiveData<Boolean> = counter.map { it.count + it.step <= it.max }

    fun minusButtonEnabled(): LiveData<Boolean> = counter.map { it.count - it.step >= 0 }
}
