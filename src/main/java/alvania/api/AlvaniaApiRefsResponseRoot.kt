/*
 * Wraps the list of refs that a refs API response returns.
 */
package alvania.api

data class AlvaniaApiRefsResponseRoot(
    val refs: List<AlvaniaApiRef>,
)
