/*
 * Three constants with no fields, compared by identity.
 */
package mmb.seatmap.grid

/**
 * The parts the centred grid composes separately: the edge section and the full row, measured only
 * for their widths, and the grid itself.
 */
internal enum class GridSlot {
    EdgeSection,
    FullRow,
    Grid,
}
