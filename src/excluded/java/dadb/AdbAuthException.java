package dadb;

/**
 * Thrown when an ADB authentication error occurs.
 */
public final class AdbAuthException extends AdbException {
   /**
    * Needs both a message and a cause; there is no other constructor.
    */
   public AdbAuthException(String str, Throwable th) {
      super(str, th);
   }
}
