/*
 * Holds XML resource ids for backup, data extraction, locales and remote config defaults.
 */
package pl.droidsonroids.quatavel;

public final class R$xml {
  public static int backup_descriptor = 2132213760;

  public static int data_extraction_rules = 2132213761;

  public static int locales_config = 2132213763;

  public static int remote_config_defaults = 2132213764;
}
