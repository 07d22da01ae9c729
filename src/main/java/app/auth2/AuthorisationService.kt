package app.auth2

/**
 * Logs a user in to the loyalty programme and keeps the session.
 */
interface AuthorisationService {

    /**
     * Logs in with [username] (e-mail or member number) and [password], storing the session on
     * success; failures reach the caller.
     */
    suspend fun authorise(username: String, password: String)
}
