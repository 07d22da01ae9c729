/*
 * Holds one API ref string and a flag marking the master ref.
 */
package alvania.api

data class AlvaniaApiRef(
    val ref: String,
    val isMasterRef: Boolean,
)
