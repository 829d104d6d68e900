// Stand-in for the watch's wireless debugging (no watch here). Two TCP ports on 127.0.0.1:
//   pairing port  one line "PAIR <code> <adb public key>" (what stubs/libadb sends in place of the real
//                 TLS + SPAKE2 pairing); a matching six-digit code answers "OK" and trusts that key
//   connect port  the ADB protocol as adbd speaks it: CNXN, AUTH (a token signed by a trusted key;
//                 an untrusted key is refused and the connection closed), OPEN/WRTE/OKAY/CLSE streams.
//                 Streams: "exec:cmd package install -S <size> ..." reads <size> bytes and answers
//                 "Success" when they are a zip holding AndroidManifest.xml, else a "Failure [...]" line;
//                 "shell:getprop <name>" answers the property (ro.product.model is the model given).
// Everything received is reported on stdout and kept in `received`.
// Run: java stubs/WatchAdbStub.java <connectPort> <pairingPort> [code]   (port 0: any free port)
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.*;
import java.security.spec.RSAPublicKeySpec;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WatchAdbStub implements Closeable {
    static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f, CLSE = 0x45534c43, WRTE = 0x45545257;
    static final byte[] SHA1_DIGEST_INFO = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    public final String code;
    public final String model;
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<byte[]> installed = new CopyOnWriteArrayList<>();
    final List<PublicKey> trusted = new CopyOnWriteArrayList<>();
    final ServerSocket connectServer, pairServer;

    public static void main(String[] args) throws Exception {
        WatchAdbStub stub = new WatchAdbStub(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
            args.length > 2 ? args[2] : null, "Watch stand-in");
        System.out.println("watch stand-in: connect port " + stub.connectPort() + ", pairing port " + stub.pairPort() + ", code " + stub.code);
        // Serves until the process is stopped: the accept threads are daemons, for in-process use in the tests.
        Thread.currentThread().join();
    }

    public WatchAdbStub(int connectPort, int pairPort, String code, String model) throws IOException {
        this.code = code != null ? code : String.format("%06d", new SecureRandom().nextInt(1_000_000));
        this.model = model;
        InetAddress local = InetAddress.getLoopbackAddress();
        connectServer = new ServerSocket(connectPort, 4, local);
        pairServer = new ServerSocket(pairPort, 4, local);
        accept(pairServer, this::pair);
        accept(connectServer, this::adb);
    }

    public int connectPort() { return connectServer.getLocalPort(); }
    public int pairPort() { return pairServer.getLocalPort(); }

    public void close() throws IOException { connectServer.close(); pairServer.close(); }

    void report(String line) { received.add(line); System.out.println("watch stand-in: " + line); }

    interface Handler { void handle(Socket s) throws Exception; }

    void accept(ServerSocket server, Handler handler) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> { try (s) { handler.handle(s); } catch (EOFException e) { report("disconnected"); } catch (Exception e) { report("connection ended: " + e); } }).start();
                } catch (IOException e) { return; }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    void pair(Socket s) throws Exception {
        String[] line = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8)).readLine().split(" ", 3);
        boolean ok = line.length == 3 && line[0].equals("PAIR") && line[1].equals(code);
        report("pair: code " + (ok ? "accepted" : "refused") + (line.length == 3 ? ", key of " + line[2].substring(line[2].indexOf(' ') + 1) : ""));
        if (ok) trusted.add(publicKey(line[2]));
        s.getOutputStream().write((ok ? "OK\n" : "FAIL\n").getBytes(UTF_8));
    }

    /** Reads adb's public-key format: base64 of {words, n0inv, modulus LE, rr LE, exponent}. */
    static PublicKey publicKey(String adbKey) throws GeneralSecurityException {
        ByteBuffer b = ByteBuffer.wrap(Base64.getDecoder().decode(adbKey.split(" ")[0])).order(ByteOrder.LITTLE_ENDIAN);
        int words = b.getInt();
        b.getInt();
        byte[] modulus = new byte[words * 4];
        b.get(modulus);
        b.position(b.position() + words * 4);
        int exponent = b.getInt();
        for (int i = 0; i < modulus.length / 2; i++) { byte x = modulus[i]; modulus[i] = modulus[modulus.length - 1 - i]; modulus[modulus.length - 1 - i] = x; }
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(exponent)));
    }

    record Message(int command, int arg0, int arg1, byte[] data) {}

    static Message read(DataInputStream in) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        in.readFully(h.array());
        int command = h.getInt(), arg0 = h.getInt(), arg1 = h.getInt(), length = h.getInt();
        byte[] data = new byte[length];
        in.readFully(data);
        return new Message(command, arg0, arg1, data);
    }

    static void write(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        int sum = 0;
        for (byte x : data) sum += x & 0xff;
        ByteBuffer h = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(sum).putInt(~command);
        out.write(h.array());
        out.write(data);
        out.flush();
    }

    /** One open stream: its destination, the host's id, and for an install the bytes still expected. */
    static final class Stream { String destination; int hostId; long expected = -1; ByteArrayOutputStream body = new ByteArrayOutputStream(); }

    void adb(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        OutputStream out = new BufferedOutputStream(s.getOutputStream());
        Message m = read(in);
        if (m.command != CNXN) throw new IOException("expected CNXN");
        report("connect: " + new String(m.data, UTF_8).trim());
        byte[] token = new byte[20];
        new SecureRandom().nextBytes(token);
        write(out, AUTH, 1, 0, token);
        Message auth = read(in);
        if (auth.command != AUTH || auth.arg0 != 2 || trusted.stream().noneMatch(k -> verify(k, token, auth.data))) {
            report("auth: key not paired, refused");
            return;
        }
        report("auth: signed by the paired key");
        write(out, CNXN, 0x01000000, 256 * 1024, ("device::ro.product.model=" + model + ";features=cmd\0").getBytes(UTF_8));
        Map<Integer, Stream> streams = new HashMap<>();
        int nextId = 1;
        while (true) {
            m = read(in);
            if (m.command == OPEN) {
                Stream st = new Stream();
                st.destination = new String(m.data, UTF_8).replace("\0", "");
                st.hostId = m.arg0;
                int id = nextId++;
                streams.put(id, st);
                report("open: " + st.destination);
                write(out, OKAY, id, st.hostId, new byte[0]);
                var install = java.util.regex.Pattern.compile("exec:cmd package install -S (\\d+).*").matcher(st.destination);
                if (install.matches()) st.expected = Long.parseLong(install.group(1));
                else if (st.destination.startsWith("shell:getprop ")) {
                    String name = st.destination.substring(14).trim();
                    finish(out, id, streams.remove(id), (name.equals("ro.product.model") ? model : "") + "\n");
                } else finish(out, id, streams.remove(id), "/system/bin/sh: " + st.destination + ": inaccessible or not found\n");
            } else if (m.command == WRTE) {
                Stream st = streams.get(m.arg1);
                write(out, OKAY, m.arg1, m.arg0, new byte[0]);
                if (st == null || st.expected < 0) continue;
                st.body.write(m.data);
                if (st.body.size() >= st.expected) finish(out, m.arg1, streams.remove(m.arg1), install(st.body.toByteArray(), st.expected));
            } else if (m.command == CLSE && streams.remove(m.arg1) != null) {
                write(out, CLSE, m.arg1, m.arg0, new byte[0]);
            }
        }
    }

    void finish(OutputStream out, int id, Stream st, String output) throws IOException {
        report("answer to " + st.destination + ": " + output.trim());
        write(out, WRTE, id, st.hostId, output.getBytes(UTF_8));
        write(out, CLSE, id, st.hostId, new byte[0]);
    }

    String install(byte[] apk, long expected) throws IOException {
        report("install: received " + apk.length + " of " + expected + " bytes");
        if (apk.length != expected) return "Failure [INSTALL_FAILED_INVALID_APK: size mismatch]\n";
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("AndroidManifest.xml")) { installed.add(apk); return "Success\n"; }
            }
        }
        return "Failure [INSTALL_PARSE_FAILED_NOT_APK: Failed to parse: no AndroidManifest.xml]\n";
    }

    static boolean verify(PublicKey key, byte[] token, byte[] signature) {
        try {
            Signature v = Signature.getInstance("NONEwithRSA");
            v.initVerify(key);
            v.update(SHA1_DIGEST_INFO);
            v.update(token);
            return v.verify(signature);
        } catch (GeneralSecurityException e) { return false; }
    }
}
