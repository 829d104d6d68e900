// Stand-in for libadb's AdbStream (see AbsAdbConnectionManager.java): a dadb stream.
package io.github.muntashirakon.adb;

import java.io.IOException;
import java.io.InputStream;

public class AdbStream implements AutoCloseable {
    private final dadb.AdbStream stream;

    AdbStream(dadb.AdbStream stream) { this.stream = stream; }

    public InputStream openInputStream() { return stream.getSource().inputStream(); }

    public void write(byte[] bytes, int offset, int length) throws IOException { stream.getSink().write(bytes, offset, length).flush(); }

    @Override
    public void close() throws Exception { stream.close(); }
}
