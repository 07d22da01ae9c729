/*
 * Stand-in for the app's server, for tests and the start example: the loyalty programme (RbeApi).
 * ffp/details and ffp/bookings answer for the member of the FFP token (token/get type FFP with a
 * member number or e-mail and the password, checked against the seeded accounts);
 * ffp/external_sso gives a web sign-on token for the same credentials.
 */
package stubs.server

internal fun StandInServer.loyaltyRoutes() {

    route("POST", "ffp/details") { call ->
        val account = store.account(requireToken(call, TokenKind.FFP).memberId)
        root(obj(
            "profile_data" to obj(
                "tier" to account.tier,
                "member_id" to account.memberId,
                "title" to account.title,
                "first_name" to account.firstName,
                "last_name" to account.lastName,
                "date_of_birth" to account.dateOfBirth,
                "gender" to account.gender,
                "miles_balance" to account.miles,
                "points_balance" to account.points,
                "relationships" to account.relationships,
                "phone" to account.phone,
                "email" to account.email,
                "expiry_details" to account.expiry.map {
                    obj(
                        "point_type" to it.str("point_type"),
                        "point_amount" to (it.int("point_amount") ?: 0),
                        "expiry_date" to store.today.plusDays((it.int("day_offset") ?: 30).toLong()).toString(),
                    )
                },
            ),
        ))
    }

    /** The member's bookings: those linked to the account, and any whose passenger carries the member number. */
    route("POST", "ffp/bookings") { call ->
        val account = store.account(requireToken(call, TokenKind.FFP).memberId)
        val carrying = store.bookings.values
            .filter { b -> b.passengers.any { it.loyalty?.programNumber == account.memberId } }
            .map { it.pnr }
        val pnrs = (account.bookings + carrying).distinct().filter { store.bookings[it]?.cancelled == false }
        root(obj("bookings" to pnrs.map { obj("pnr" to it) }))
    }

    route("POST", "ffp/external_sso") { call ->
        val login = call.body.anyStr("login", "email") ?: throw ApiError(422, "missing_login")
        val account = store.findAccount(login, call.body.str("password") ?: "")
            ?: throw ApiError(422, "invalid_credentials")
        root(obj("token" to issue(TokenKind.FFP, memberId = account.memberId).value))
    }
}
