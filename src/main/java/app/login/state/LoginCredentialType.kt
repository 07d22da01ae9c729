/*
 * Tells the two login identifiers apart; the enum itself enforces no digits-only rule.
 */
package app.login.state

/**
 * What the login field holds: the loyalty membership number (digits only) or the e-mail address.
 */
enum class LoginCredentialType {
    MembershipNumber,
    Email
}
