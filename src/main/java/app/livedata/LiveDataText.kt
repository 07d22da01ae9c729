package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * True while the latest text is not empty.
 */
fun LiveData<String>.hasText(): LiveData<Boolean> = map { it.isNotEmpty() }
