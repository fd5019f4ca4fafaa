// Stand-in for io.github.waynejo:androidndkgif's GifEncoder, whose native library does not load
// on a desktop JVM. Same calls (init, encodeFrame, close); it writes a looping GIF89a itself, each
// frame mapped to one fixed 6x7x6 colour palette and LZW-compressed.
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class GifEncoder {
    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST, ENCODING_TYPE_FAST, ENCODING_TYPE_NORMAL_LOW_MEMORY, ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    private OutputStream out;
    private int width;
    private int height;
    private final byte[] block = new byte[255];
    private int blockLength;
    private int bitBuffer;
    private int bitCount;

    /**
     * encodingType is ignored here, so every type writes the same fixed-palette GIF; the library
     * instead picks a different native encoder for each type, trading speed against memory and
     * palette quality.
     */
    public void init(int width, int height, String path, EncodingType encodingType) throws FileNotFoundException {
        this.width = width;
        this.height = height;
        this.out = new BufferedOutputStream(new FileOutputStream(path));
        try {
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(width);
            writeShort(height);
            out.write(0xF7); // global colour table of 256 entries
            out.write(0);
            out.write(0);
            for (int i = 0; i < 256; i++) {
                int r = i / 42, g = (i / 6) % 7, b = i % 6;
                boolean used = i < 252;
                out.write(used ? r * 255 / 5 : 0);
                out.write(used ? g * 255 / 6 : 0);
                out.write(used ? b * 255 / 5 : 0);
            }
            out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0}); // loop forever
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    public boolean encodeFrame(Bitmap bitmap, int delayMs) {
        if (out == null || bitmap == null || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] indices = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int r = (((c >> 16) & 255) * 5 + 127) / 255;
                int g = (((c >> 8) & 255) * 6 + 127) / 255;
                int b = ((c & 255) * 5 + 127) / 255;
                indices[i] = (byte) (r * 42 + g * 6 + b);
            }
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(delayMs / 10);
            out.write(0);
            out.write(0);
            out.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(width);
            writeShort(height);
            out.write(0);
            out.write(8); // LZW minimum code size
            writeLzw(indices);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        if (out == null) {
            return;
        }
        try {
            out.write(0x3B);
            out.close();
        } catch (IOException ignored) {
        }
        out = null;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 255);
        out.write((value >> 8) & 255);
    }

    private void writeLzw(byte[] data) throws IOException {
        HashMap<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = 258;
        blockLength = 0;
        bitBuffer = 0;
        bitCount = 0;
        writeCode(256, codeSize);
        int prefix = data[0] & 255;
        for (int i = 1; i < data.length; i++) {
            int key = (prefix << 8) | (data[i] & 255);
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(prefix, codeSize);
            if (next >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
            if (next < 4096) {
                table.put(key, next++);
            } else {
                writeCode(256, codeSize);
                table.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = data[i] & 255;
        }
        writeCode(prefix, codeSize);
        if (next >= (1 << codeSize) && codeSize < 12) {
            codeSize++;
        }
        writeCode(257, codeSize);
        if (bitCount > 0) {
            writeByte(bitBuffer & 255);
        }
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
        }
        out.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 255);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int value) throws IOException {
        block[blockLength++] = (byte) value;
        if (blockLength == 255) {
            out.write(255);
            out.write(block, 0, 255);
            blockLength = 0;
        }
    }
}
