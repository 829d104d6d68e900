// Stand-in for libadb's exception (see AbsAdbConnectionManager.java): the device refused the key.
package io.github.muntashirakon.adb;

public class AdbAuthenticationFailedException extends Exception {
    public AdbAuthenticationFailedException(Throwable cause) { super(cause); }
}
