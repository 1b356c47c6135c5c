package obvatia.exceptions;

/** Raised by the application server, and by the proxies when the server can't be reached. */
public class ServerArchipelException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ServerArchipelException(String message) {
    super(message);
  }

  public ServerArchipelException(String message, Throwable cause) {
    super(message, cause);
  }
}
