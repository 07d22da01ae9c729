/*
 * Holds string resource ids, several named for Firebase and Google service settings. Each field
 * holds only an int id, and the text itself is obtained through a resource lookup at runtime.
 */
package pl.droidsonroids.quatavel;

public final class R$string {
  public static int app_name = 2132017185;

  public static int check_in_url = 2132017375;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2132017402;

  public static int default_web_client_id = 2132017428;

  public static int firebase_database_url = 2132017527;

  public static int gcm_defaultSenderId = 2132017580;

  public static int google_api_key = 2132017584;

  public static int google_app_id = 2132017585;

  public static int google_crash_reporting_api_key = 2132017586;

  public static int google_storage_bucket = 2132017587;

  public static int project_id = 2132018033;
}
