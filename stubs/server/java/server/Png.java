package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes small RGB PNG images (a top-to-bottom gradient between two colours with a light frame)
 * for the pictures the site serves, so no binary files need to be kept.
 */
public final class Png {

    private Png() {
    }

    /** colours as "#rrggbb". */
    public static byte[] gradient(int w, int h, String top, String bottom) {
        int c1 = Integer.parseInt(top.substring(1), 16);
        int c2 = Integer.parseInt(bottom.substring(1), 16);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                double t = h > 1 ? (double) y / (h - 1) : 0;
                int r = mix(c1 >> 16, c2 >> 16, t);
                int g = mix(c1 >> 8, c2 >> 8, t);
                int b = mix(c1, c2, t);
                row[0] = 0;
                for (int x = 0; x < w; x++) {
                    boolean frame = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
                    row[1 + x * 3] = (byte) (frame ? 0xee : r);
                    row[2 + x * 3] = (byte) (frame ? 0xee : g);
                    row[3 + x * 3] = (byte) (frame ? 0xee : b);
                }
                z.write(row);
            }
            z.close();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int mix(int a, int b, double t) {
        a &= 0xff;
        b &= 0xff;
        return (int) Math.round(a + (b - a) * t);
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
