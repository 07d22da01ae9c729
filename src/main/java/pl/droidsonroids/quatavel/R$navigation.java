/*
 * Holds navigation graph ids. main_navigation_graph here has a different value from the R$id field
 * of the same name.
 */
package pl.droidsonroids.quatavel;

public final class R$navigation {
  public static int common_navigation_graph = 2131820545;

  public static int main_navigation_graph = 2131820546;

  public static int merged_navigation_graph = 2131820547;

  public static int mmb_navigation_graph = 2131820548;

  public static int syvovio_cancel_navigation_graph = 2131820549;

  public static int syvovio_change_navigation_graph = 2131820550;
}
