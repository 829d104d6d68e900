/*
 * Abstract base that makes every ADB error a checked IOException carrying a cause.
 */
package dadb;

import java.io.IOException;

public abstract class AdbException extends IOException {

  public AdbException(String message, Throwable cause) {
    super(message, cause);
  }
}
