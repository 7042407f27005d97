/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package be.fentenix.pokemap;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "be.fentenix.pokemap.permission.C2D_MESSAGE";
  }
}
