// Stand-in for the scanner engine at the other end of the serial port of Privolix devices (a decoder that speaks SSI,
// on /dev/ttyHSL1 of sdm660 boards and /dev/ttyMSM1 of msm8953 ones). serve(port) opens a pseudo-terminal and links
// its device at the port's path, which the app opens as the port. The engine ACKs each SSI command (NAKs it, asking
// for it again, when its checksum is bad or when told to by nakNext), keeps the parameters it is sent (decode data
// packeted 0xEE and Interleaved 2 of 5 0x06: both off at first, as on the engine), and when triggered (START_SESSION)
// decodes the barcode presented to it: decode-data packets of at most 250 bytes of data, each sent once the host ACKed
// the one before and again on its NAK (spoilNext spoils the checksum of the next one), or the bare data when
// unpacketed. Unpowered (poweredBy), it hears nothing. Runs on one machine take turns at a port (a lock file in
// java.io.tmpdir).
package devices;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public final class SsiScanEngine implements Closeable {
    public static final int ITF = 0x06;
    private static final int CMD_ACK = 0xD0;
    private static final int CMD_NAK = 0xD1;
    private static final int PARAM_SEND = 0xC6;
    private static final int START_SESSION = 0xE4;
    private static final int DECODE_DATA = 0xF3;
    private static final int PARAM_I2OF5 = 0x06;
    private static final int PARAM_PACKETED = 0xEE;
    private static final int NAK_RESEND = 0x01;
    private static final int CONTINUATION = 0x02;
    private static final int MAX_DATA = 250;

    /** The C library's pseudo-terminal and file calls. */
    interface LibC extends Library {
        LibC C = Native.load("c", LibC.class);
        int O_RDWR = 02;
        int O_NOCTTY = 0400;
        int O_NONBLOCK = 04000;

        int posix_openpt(int flags);

        int grantpt(int fd);

        int unlockpt(int fd);

        String ptsname(int fd);

        int tcgetattr(int fd, byte[] termios);

        void cfmakeraw(byte[] termios);

        int tcsetattr(int fd, int when, byte[] termios);

        long read(int fd, byte[] buffer, long count);

        long write(int fd, byte[] buffer, long count);

        int close(int fd);
    }

    /** Each packet the host sent, as hex ("07-C6-04-..."). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<Integer, Integer> params = new ConcurrentHashMap<>();
    private final Deque<byte[]> outbox = new ArrayDeque<>();
    private final Path link;
    private final Path device;
    private final FileLock turn;
    private final int master;
    private final Thread thread;
    private volatile boolean open = true;
    private volatile boolean nakNext;
    private volatile boolean spoilNext;
    private volatile int codeType;
    private volatile String barcode;
    private volatile BooleanSupplier powered = () -> true;
    private byte[] lastSent;

    private SsiScanEngine(Path link, FileLock turn) throws IOException {
        this.link = link;
        this.turn = turn;
        master = LibC.C.posix_openpt(LibC.O_RDWR | LibC.O_NOCTTY | LibC.O_NONBLOCK);
        byte[] termios = new byte[256];
        if (master < 0 || LibC.C.grantpt(master) != 0 || LibC.C.unlockpt(master) != 0 || LibC.C.tcgetattr(master, termios) != 0) {
            throw new IOException("no pseudo-terminal: errno " + Native.getLastError());
        }
        LibC.C.cfmakeraw(termios);
        LibC.C.tcsetattr(master, 0, termios);
        device = Paths.get(LibC.C.ptsname(master));
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, device);
        params.put(PARAM_I2OF5, 0);
        params.put(PARAM_PACKETED, 0);
        thread = new Thread(this::run, "scanner engine " + link);
        thread.setDaemon(true);
        thread.start();
    }

    /** An engine served at the port's path (waiting for another run's engine there to close). */
    public static SsiScanEngine serve(String port) throws IOException {
        Path lockFile = Paths.get(System.getProperty("java.io.tmpdir"), "ssi-engine" + port.replace('/', '_') + ".lock");
        FileLock turn = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        try {
            return new SsiScanEngine(Paths.get(port), turn);
        } catch (IOException | RuntimeException e) {
            turn.channel().close();
            throw e;
        }
    }

    /** Puts a barcode in front of the engine: SSI code type (e.g. 0x06 Interleaved 2 of 5, 0x0B EAN-13) and data. */
    public void present(int codeType, String barcode) {
        this.codeType = codeType;
        this.barcode = barcode;
    }

    /** Where the engine's power comes from, e.g. a GPIO pin's level. */
    public void poweredBy(BooleanSupplier powered) {
        this.powered = powered;
    }

    /** The next command is NAKed (asked for again). */
    public void nakNext() {
        nakNext = true;
    }

    /** The next decode-data packet goes out with a bad checksum. */
    public void spoilNext() {
        spoilNext = true;
    }

    public int param(int number) {
        return params.getOrDefault(number, 0);
    }

    @Override
    public void close() throws IOException {
        open = false;
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        LibC.C.close(master);
        if (Files.isSymbolicLink(link) && Files.readSymbolicLink(link).equals(device)) Files.delete(link);
        turn.channel().close();
    }

    private void run() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        while (open) {
            int n = (int) LibC.C.read(master, buffer, buffer.length);
            if (n <= 0 || !powered.getAsBoolean()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            pending.write(buffer, 0, n);
            byte[] data = pending.toByteArray();
            int used = 0;
            while (used < data.length && data.length - used >= (data[used] & 0xFF) + 2) {
                byte[] packet = Arrays.copyOfRange(data, used, used + (data[used] & 0xFF) + 2);
                used += packet.length;
                answer(packet);
            }
            pending.reset();
            pending.write(data, used, data.length - used);
        }
    }

    private void answer(byte[] packet) {
        received.add(HexFormat.ofDelimiter("-").withUpperCase().formatHex(packet));
        int length = packet[0] & 0xFF;
        if (packet.length < 4 || checksum(packet, length) != ((packet[length] & 0xFF) << 8 | packet[length + 1] & 0xFF) || nakNext) {
            nakNext = false;
            send(packet(CMD_NAK, 0, NAK_RESEND));
            return;
        }
        switch (packet[1] & 0xFF) {
            case CMD_ACK: // the host has the decode-data packet: the next one follows
                outbox.poll();
                if (!outbox.isEmpty()) send(outbox.peek());
                return;
            case CMD_NAK:
                if (lastSent != null) send(lastSent);
                return;
            case PARAM_SEND:
                for (int i = 5; i + 1 < length; i += 2) params.put(packet[i] & 0xFF, packet[i + 1] & 0xFF);
                break;
            default:
                break;
        }
        send(packet(CMD_ACK, 0));
        if ((packet[1] & 0xFF) == START_SESSION) decode();
    }

    private void decode() {
        String code = barcode;
        if (code == null || codeType == ITF && param(PARAM_I2OF5) == 0) return; // nothing it can read
        byte[] data = code.getBytes(StandardCharsets.US_ASCII);
        if (param(PARAM_PACKETED) == 0) {
            write(data);
            return;
        }
        outbox.clear();
        for (int at = 0; at < data.length; at += MAX_DATA) {
            int end = Math.min(data.length, at + MAX_DATA);
            byte[] body = new byte[1 + end - at];
            body[0] = (byte) codeType;
            System.arraycopy(data, at, body, 1, end - at);
            outbox.add(packet(DECODE_DATA, end < data.length ? CONTINUATION : 0, body));
        }
        send(outbox.peek());
    }

    private void send(byte[] packet) {
        lastSent = packet;
        byte[] out = packet;
        if (spoilNext && (packet[1] & 0xFF) == DECODE_DATA) {
            spoilNext = false;
            out = packet.clone();
            out[out.length - 1] ^= 0x5A;
        }
        write(out);
    }

    private void write(byte[] bytes) {
        LibC.C.write(master, bytes, bytes.length);
    }

    /** A packet from the engine (source 0x00): length, opcode, source, status, data, checksum. */
    private static byte[] packet(int opcode, int status, int... data) {
        byte[] body = new byte[data.length];
        for (int i = 0; i < data.length; i++) body[i] = (byte) data[i];
        return packet(opcode, status, body);
    }

    private static byte[] packet(int opcode, int status, byte[] data) {
        int length = 4 + data.length;
        byte[] packet = new byte[length + 2];
        packet[0] = (byte) length;
        packet[1] = (byte) opcode;
        packet[3] = (byte) status;
        System.arraycopy(data, 0, packet, 4, data.length);
        int checksum = checksum(packet, length);
        packet[length] = (byte) (checksum >> 8);
        packet[length + 1] = (byte) checksum;
        return packet;
    }

    /** The two's complement of the sum of the packet's first length bytes. */
    private static int checksum(byte[] packet, int length) {
        int sum = 0;
        for (int i = 0; i < length && i < packet.length; i++) sum += packet[i] & 0xFF;
        return -sum & 0xFFFF;
    }
}
