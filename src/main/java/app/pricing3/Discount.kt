package app.pricing3

/**
 * A discount row of a price breakdown; it is shown like a flat price row.
 */
interface Discount : Insurance
