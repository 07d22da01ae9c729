/*
 * Stores up to ten integer settings by id and keeps a bitmask that tells an unset slot apart from
 * a stored zero. Each getter tests the bit for its id and returns a default when that bit is
 * clear. Merge copies only the other object's set entries over this one.
 */
package app.streams

class Settings {
    // Bit n is set when values[n] holds a value.
    private var presentFlags = 0
    private val values: IntArray = IntArray(10)

    fun valueAt(id: Int): Int {
        return this.values[id]
    }

    fun getHeaderTableSize(): Int {
        // Mask 2 is bit 1, so slot 1 is read; an unset slot yields -1.
        val size = if (presentFlags and 2 != 0) values[1] else -1
        return size
    }

    fun getInitialWindowSize(): Int = if (this.presentFlags and 0x80 != 0) {
        this.values[7]
    } else {
        0xFFFF
    }

    fun getMaxConcurrentStreams(): Int {
        return if (this.presentFlags and 0x10 != 0) this.values[4] else Int.Companion.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (this.presentFlags and 0x20 != 0) this.values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return this.presentFlags and (1 shl id) != 0
    }

    fun merge(other: Settings) {
        for (i in 0..<SETTINGS_LIMIT) {
            if (other.isSet(i)) {
                this.set(i, other.valueAt(i))
            }
        }
    }

    operator fun set(id: Int, value: Int) = apply {
        // Ids outside 0 to 9 are ignored without error and change nothing.
        if (id >= 0 && id < this.values.size) {
            this.presentFlags = this.presentFlags or (1 shl id)
            this.values[id] = value
        }
    }

    fun size(): Int {
        return presentFlags.countOneBits()
    }

    companion object {
        private const val SETTINGS_LIMIT: Int = 10

    }
}
