/*
 * Four states that carry no data, so they compare by identity, and a when over them needs no else
 * branch.
 */
package mmb.contact

/**
 * The outcome of looking up a booking's contact details; Idle until a lookup has finished or after
 * the outcome was handled.
 */
sealed interface ContactDetailsState {
    data object Idle : ContactDetailsState

    data object ValidContactDetails : ContactDetailsState

    data object MissingContactDetails : ContactDetailsState

    data object Error : ContactDetailsState
}
