/*
 * Checked exception for an app server that can't be located, keeping the cause.
 */
package obvatia.proxy;

public class AppServerNotFoundException extends Exception {

  private static final long serialVersionUID = 1L;

  public AppServerNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
