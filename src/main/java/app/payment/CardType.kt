/*
 * Card schemes as plain enum constants, whose declared order gives each its ordinal.
 */
package app.payment

/**
 * The card schemes a card payment accepts, as read from the card number.
 */
enum class CardType {
    Visa,
    MasterCard,
    AmericanExpress,
    DinersClub,
    JCB,
    UATP
}
