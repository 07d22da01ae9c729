/*
 * Keeps ints in a list-backed max-heap with the largest at index 0. add sifts a new value up, and
 * removeMax pops the top along with every copy of it. add skips a value only when it equals the
 * root or the last entry, so other duplicates can enter the heap and are drained by removeMax.
 * peekLast returns the last list slot, not the smallest value.
 */
package util.flow

class IntPriorityQueue(
    private val heap: MutableList<Int> = mutableListOf(),
) {

    fun add(element: Int) {
        // Skip values already at the top or at the end of the heap.
        if (heap.isNotEmpty()) {
            if (heap[0] == element || heap[heap.size - 1] == element) {
                return
            }
        }
        val size = heap.size
        heap.add(element)

        // Sift-up moves parents down into the hole and writes the element once at the end.
        var currentPos = size
        while (currentPos > 0) {
            // Find the parent element index.
            val parentPos = (currentPos + 1).ushr(1) - 1
            val parentValue = heap[parentPos]
            if (element > parentValue) {
                heap[currentPos] = parentValue
                currentPos = parentPos
            } else {
                break
            }
        }

        heap[currentPos] = element
    }

    fun peekLast(): Int {
        return heap.last()
    }

    fun isNotEmpty(): Boolean {
        return heap.isNotEmpty()
    }

    fun removeMax(): Int {
        if (heap.isEmpty()) {
            runtimeCheckFailed("Set is empty")
        }
        val max = heap[0]

        // Remove all the duplicated elements
        while (heap.isNotEmpty() && heap[0] == max) {
            // Moving the last entry to the root and dropping the tail keeps the list compact; with
            // one entry the heap just becomes empty.
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            val size = heap.size
            // Only indices below size / 2 have a left child; with size 5, half is 2 and nodes 0
            // and 1 have children.
            val half = heap.size.ushr(1)

            var currentPos = 0
            while (currentPos < half) {
                // The left child sits at 2i + 1, and the right child directly after it.
                val leftPos = (currentPos + 1) * 2 - 1
                val currentValue = heap[currentPos]
                val leftValue = heap[leftPos]
                val rightPosExists = (leftPos + 1) < size

                // The larger child is swapped up, and ties favour the left child.
                if (rightPosExists && heap[leftPos + 1] > leftValue) {
                    val rightValue = heap[leftPos + 1]
                    if (rightValue > currentValue) {
                        heap[currentPos] = rightValue
                        heap[leftPos + 1] = currentValue
                        currentPos = leftPos + 1
                    } else {
                        break
                    }
                } else {
                    if (leftValue > currentValue) {
                        heap[currentPos] = leftValue
                        heap[leftPos] = currentValue
                        currentPos = leftPos
                    } else {
                        break
                    }
                }
            }
        }
        return max
    }
}
