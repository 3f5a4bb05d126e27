/* Stands in for the songs API's audio files and cover pictures (used by SongsApiStub).
 * Makes a song's audio as a short 8 kHz mono 16-bit PCM WAV (a tone that fades in and out, so a
 * player can decode it without a hardware decoder) and a cover as a square PNG with a two-colour
 * gradient. The seed (an id's hash) picks the tone and the colours, so each song sounds and looks
 * its own.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubMedia {
    static final int RATE = 8000;

    private StubMedia() {
    }

    public static byte[] wav(long seconds, int seed) {
        int samples = (int) (seconds * RATE);
        double hz = 220 + Math.floorMod(seed, 440);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        int fade = RATE / 10;
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1, Math.min(i, samples - 1 - i) / (double) fade);
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000 * gain));
        }
        return b.array();
    }

    public static byte[] png(int size, int seed) {
        size = Math.max(1, Math.min(size, 500));
        int top = seed & 0xFFFFFF, bottom = (seed >>> 8 ^ seed * 31) & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + size * 3];
            for (int y = 0; y < size; y++) {
                for (int c = 0; c < 3; c++) {
                    int from = top >> (16 - 8 * c) & 0xFF, to = bottom >> (16 - 8 * c) & 0xFF;
                    byte v = (byte) (from + (to - from) * y / size);
                    for (int x = 0; x < size; x++) row[1 + x * 3 + c] = v;
                }
                z.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        try {
            DataOutputStream d = new DataOutputStream(out);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            d.writeInt(data.length);
            d.write(t);
            d.write(data);
            d.writeInt((int) crc.getValue());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
