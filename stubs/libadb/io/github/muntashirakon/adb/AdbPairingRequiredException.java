// Stand-in for libadb's exception (see AbsAdbConnectionManager.java); the app only tests for it.
package io.github.muntashirakon.adb;

public class AdbPairingRequiredException extends Exception {
    public AdbPairingRequiredException(String message) { super(message); }
}
