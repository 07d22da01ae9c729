/*
 * Holds the login fragment's navigation argument, an ordinal integer read from a Bundle.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

public data class LoginFragmentArgs(
  val loginOrUnlockScreenTypeOrdinal: Int = 0
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.setClassLoader(LoginFragmentArgs::class.java.getClassLoader())
      val _loginOrUnlockScreenTypeOrdinal : Int
      // A missing key yields 0, the same as the constructor default, so an empty Bundle gives
      // LoginFragmentArgs(0).
      if (bundle.containsKey("loginOrUnlockScreenTypeOrdinal")) {
        _loginOrUnlockScreenTypeOrdinal = bundle.getInt("loginOrUnlockScreenTypeOrdinal")
      } else {
        _loginOrUnlockScreenTypeOrdinal = 0
      }
      return LoginFragmentArgs(_loginOrUnlockScreenTypeOrdinal)
    }
  }
}
