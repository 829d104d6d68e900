// Stand-in for libadb's AdbConnection (see AbsAdbConnectionManager.java): dadb's connection.
package io.github.muntashirakon.adb;

public class AdbConnection {
    final dadb.AdbConnection connection;

    AdbConnection(dadb.AdbConnection connection) { this.connection = connection; }

    /** The payload size the device and dadb agreed on in CNXN. */
    public int getMaxData() {
        try {
            java.lang.reflect.Field field = dadb.AdbConnection.class.getDeclaredField("maxPayloadSize");
            field.setAccessible(true);
            return field.getInt(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
