// Stand-in for io.github.muntashirakon:libadb-android (not served): the members the app calls. The ADB
// protocol (CNXN, AUTH with the app's RSA key, OPEN/WRTE/CLSE streams) is handed to dev.mobile:dadb.
// Pairing can't be the real one (TLS + SPAKE2 from a JitPack library): pair() sends the six-digit code
// and the app's ADB public key in one line to the pairing port and expects "OK" (stubs/WatchAdbStub.java
// answers it and from then on accepts that key on its connect port).
package io.github.muntashirakon.adb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

public abstract class AbsAdbConnectionManager implements AutoCloseable {
    private long timeoutMs = 10_000;
    private boolean throwOnUnauthorised = true;
    private AdbConnection connection;

    protected abstract PrivateKey getPrivateKey();
    protected abstract Certificate getCertificate();
    protected abstract String getDeviceName();

    public void setApi(int api) {}
    public void setTimeout(long timeout, TimeUnit unit) { timeoutMs = unit.toMillis(timeout); }
    public void setThrowOnUnauthorised(boolean value) { throwOnUnauthorised = value; }
    public AdbConnection getAdbConnection() { return connection; }

    /** The key in adb's public-key format: base64 of {words, n0inv, modulus LE, rr LE, exponent}, the name, NUL. */
    private String adbPublicKey() {
        RSAPublicKey key = (RSAPublicKey) getCertificate().getPublicKey();
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        ByteBuffer struct = ByteBuffer.allocate(524).order(ByteOrder.LITTLE_ENDIAN).putInt(64)
            .putInt(r32.subtract(key.getModulus().mod(r32).modInverse(r32)).intValue())
            .put(littleEndian(key.getModulus())).put(littleEndian(BigInteger.ONE.shiftLeft(4096).mod(key.getModulus())))
            .putInt(key.getPublicExponent().intValue());
        return Base64.getEncoder().encodeToString(struct.array()) + " " + getDeviceName();
    }

    private static byte[] littleEndian(BigInteger value) {
        byte[] big = value.toByteArray(), out = new byte[256];
        for (int i = 0; i < Math.min(256, big.length); i++) out[i] = big[big.length - 1 - i];
        return out;
    }

    private Socket socket(String host, int port) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), (int) timeoutMs);
        s.setSoTimeout((int) timeoutMs);
        return s;
    }

    public boolean pair(String host, int port, String pairingCode) throws IOException {
        try (Socket s = socket(host, port)) {
            s.getOutputStream().write(("PAIR " + pairingCode + " " + adbPublicKey() + "\n").getBytes(StandardCharsets.UTF_8));
            String answer = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (!"OK".equals(answer)) throw new IOException("pairing refused: " + answer);
            return true;
        }
    }

    public boolean connect(String host, int port) throws IOException, AdbAuthenticationFailedException {
        close();
        Socket s = socket(host, port);
        try {
            byte[] publicKey = (adbPublicKey() + "\0").getBytes(StandardCharsets.UTF_8);
            connection = new AdbConnection(dadb.AdbConnection.Companion.connect(s, new dadb.AdbKeyPair(getPrivateKey(), publicKey), timeoutMs));
            return true;
        } catch (Exception e) { // dadb's exceptions are checked ones Kotlin doesn't declare
            s.close();
            e.printStackTrace(); if (!(e instanceof dadb.AdbException)) throw e;
            if (throwOnUnauthorised) throw new AdbAuthenticationFailedException(e);
            return false;
        }
    }

    public AdbStream openStream(String destination) throws IOException {
        if (connection == null) throw new IOException("not connected");
        return new AdbStream(connection.connection.open(destination));
    }

    @Override
    public void close() {
        if (connection != null) connection.connection.close();
        connection = null;
    }
}
