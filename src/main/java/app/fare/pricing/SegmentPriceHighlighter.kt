/*
 * Computes collection and collection-item information for a segment and writes it to an n_2 label
 * object. applySegmentPrice uses the b_2 value stored under the a() key when there is one, and
 * otherwise builds a value from the children whose config contains the A key. applyRelativePrice
 * places a segment among its parent's siblings that contain A. Both methods call isSpacingBalanced
 * to choose whether the count goes in the first or the second slot, and hasPriceInfo reports
 * whether either of the two keys holds a value.
 */
package app.fare.pricing

import N0.b_2
import N0.c_2
import N0.l_2
import N0.o_2
import N0.r_2
import kotlin.math.abs
import p0.g_2
import p0.h_2
import y1.n_2

object SegmentPriceHighlighter {

    fun hasPriceInfo(segment: o_2): Boolean {
        val priceProperty = segment.config
        val commonPrice = l_2.a(priceProperty, r_2.a_5.a())
        val lowestPrice = l_2.a(segment.config, r_2.a_5.z())
        // Checks the same two keys that applySegmentPrice branches on. applySegmentPrice can still
        // set nothing when only z() holds a value and no child contains A.
        return commonPrice != null || lowestPrice != null
    }

    fun applySegmentPrice(segment: o_2, labelInformation: n_2) {
        val priceProperty = segment.config
        val commonPriceInfo = l_2.a(priceProperty, r_2.a_5.a()) as b_2?
        if (commonPriceInfo != null) {
            // A non-null b_2 is copied as it is, and the children are not inspected.
            labelInformation.setCollectionInfo(commonPriceInfo.toPriceRange())
        } else {
            // Children are collected only when the second lookup finds a value and the child
            // passes the contains check with the A key.
            val lowestPriceInfo = ArrayList<o_2>()
            val lowestPrice = l_2.a(segment.config, r_2.a_5.z())
            if (lowestPrice != null) {
                val children = segment.children
                children.forEach { childSegment ->
                    if (childSegment.config.contains(r_2.a_5.A())) {
                        lowestPriceInfo.add(childSegment)
                    }
                }
            }
            // Example: three matching children give 1 and 3 when spacing is balanced, and 3 and 1
            // otherwise. These go in the slots that toPriceRange fills with rowCount and
            // columnCount. When no child matches, nothing is set.
            if (lowestPriceInfo.isNotEmpty()) {
                val hasSpacing = isSpacingBalanced(lowestPriceInfo)
                labelInformation.setCollectionInfo(
                    n_2.e_2.a(
                        if (hasSpacing) 1 else lowestPriceInfo.size,
                        if (hasSpacing) lowestPriceInfo.size else 1,
                        false,
                        0,
                    )
                )
            }
        }
    }

    fun applyRelativePrice(segment: o_2, labelInformation: n_2) {
        val priceProperty = segment.config
        val segmentComparePrice = l_2.a(priceProperty, r_2.a_5.b()) as c_2?
        if (segmentComparePrice != null) {
            // This value is set first. If all the checks below also pass, setCollectionItemInfo is
            // called a second time.
            labelInformation.setCollectionItemInfo(segmentComparePrice.toRangeDisplay(segment))
        }
        // Each early return below leaves only the c_2 value, if there is one. They fire when there
        // is no parent, when the parent has no z() value, when the parent's b_2 has a negative
        // count, or when the segment lacks A.
        val parent = segment.parent ?: return
        if (l_2.a(parent.config, r_2.a_5.z()) == null) {
            return
        }
        val parentRelativePrice = l_2.a(parent.config, r_2.a_5.a()) as b_2?
        if (parentRelativePrice != null && parentRelativePrice.hasNegativeValues()) {
            return
        }
        if (!segment.config.contains(r_2.a_5.A())) {
            return
        }
        val lowestPriceInfo = ArrayList<o_2>()
        var mostExpensiveFlights = 0
        parent.children.forEach { childSegment ->
            if (childSegment.config.contains(r_2.a_5.A())) {
                lowestPriceInfo.add(childSegment)
                // The comparison is strict, so the segment itself never counts. Example: sibling
                // values 2, 5 and 8 with the segment at 5 give a count of 1.
                if (childSegment.q().p0() < segment.q().p0()) {
                    mostExpensiveFlights++
                }
            }
        }
        if (lowestPriceInfo.isNotEmpty()) {
            val hasSpacing = isSpacingBalanced(lowestPriceInfo)
            // The count goes in the rowIndex slot when spacing is unbalanced and in the
            // columnIndex slot when it is balanced, with both spans set to 1. A null result sets
            // nothing.
            n_2.f_2.a(
                if (hasSpacing) 0 else mostExpensiveFlights,
                1,
                if (hasSpacing) mostExpensiveFlights else 0,
                1,
                false,
                segment.config.getOrElse(r_2.a_5.A()) { false },
            )?.let { labelInformation.setCollectionItemInfo(it) }
        }
    }

    private fun b_2.hasNegativeValues(): Boolean {
        return rowCount < 0 || columnCount < 0
    }

    private fun b_2.toPriceRange(): n_2.e_2 {
        return n_2.e_2.a(rowCount, columnCount, false, 0)
    }

    private fun c_2.toRangeDisplay(segment: o_2): n_2.f_2 {
        return n_2.f_2.a(
            rowIndex,
            rowSpan,
            columnIndex,
            columnSpan,
            false,
            segment.config.getOrElse(r_2.a_5.A()) { false },
        )
    }

    // Sums the distances between neighbouring centers; true when the horizontal spread outweighs the vertical one
    private fun isSpacingBalanced(segments: List<o_2>): Boolean {
        // A single segment has no spacing to measure. Returning here also means zipWithNext yields
        // at least one element, so reduce below never runs on an empty list.
        if (segments.size < 2) {
            return true
        }
        val spacings = segments.zipWithNext { a, b ->
            val intervalX = abs(g_2.m(a.boundsInRoot.center) - g_2.m(b.boundsInRoot.center))
            val intervalY = abs(g_2.n(a.boundsInRoot.center) - g_2.n(b.boundsInRoot.center))
            h_2.a(intervalX, intervalY)
        }
        val bottomLeftIntervalsVectors = spacings.map { g_2.d(it) }
        val span = bottomLeftIntervalsVectors.reduce { a, b ->
            g_2.d(g_2.r(a.v(), b.v()))
        }
        val minX = g_2.m(span.v())
        val minY = g_2.n(span.v())
        return minY < minX
    }
}
