/*
 * Logs any throwable at SEVERE on this class's java.util.logging logger, with its message and
 * stack trace.
 */
package obvatia.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ExceptionHandler {

  private static final Logger LOGGER = Logger.getLogger(ExceptionHandler.class.getName());

  private ExceptionHandler() {
  }

  public static void handle(Throwable throwable) {
    LOGGER.log(Level.SEVERE, throwable.getMessage(), throwable);
  }
}
