/*
 * Writes audio to a WAV file. open reserves a zeroed 44-byte header and keeps the RandomAccessFile
 * in the public file field. The caller writes raw sample bytes through that field. writeHeader
 * then goes back to offset 0 and fills in the header, taking its sizes from the file's current
 * length. Call order is open, write data, writeHeader, close.
 */
package app.audio;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter {
    public short channels;
    public int sampleRate;
    public short bitsPerSample;
    public RandomAccessFile file;

    public WavWriter(File f, int sampleRate) throws IOException {
        open(f, (short) 1, sampleRate, (short) 16);
    }

    public int getDataLength() throws IOException {
        // The data size is whatever follows the 44-byte header; for example, a 1044-byte file
        // gives 1000.
        return (int) (file.length() - 44);
    }

    public void writeInt(int value) throws IOException {
        // RandomAccessFile.write keeps only the low 8 bits, so each shift emits the next byte,
        // least significant first (little-endian, as WAV requires).
        file.write(value >> 0);
        file.write(value >> 8);
        file.write(value >> 16);
        file.write(value >> 24);
    }

    public void writeString(String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            // Each char becomes one byte, so only single-byte ASCII tags come out intact.
            file.write(value.charAt(i));
        }
    }

    public void writeShort(short value) throws IOException {
        file.write(value >> 0);
        file.write(value >> 8);
    }

    public void writeHeader() throws IOException {
        // The sizes come from the current length, so call this only after all sample data is
        // written.
        file.seek(0);
        writeString("RIFF");
        // The RIFF size counts everything after its first 8 bytes: the 36 remaining header bytes
        // plus the data.
        writeInt(36 + getDataLength());
        writeString("WAVE");
        writeString("fmt ");
        writeInt(16);
        writeShort((short) 1);
        writeShort(channels);
        writeInt(sampleRate);
        // This is the byte rate; for example, mono 16000 Hz at 16 bits gives 1*16000*16/8 = 32000.
        writeInt(channels * sampleRate * bitsPerSample / 8);
        // This is the block alignment, the bytes per sample frame; mono 16-bit gives 2.
        writeShort((short) (channels * bitsPerSample / 8));
        writeShort(bitsPerSample);
        writeString("data");
        writeInt(getDataLength());
    }

    public final boolean open(File file, short channels, int sampleRate, short bitsPerSample) throws IOException {
        if (file == null) {
            return false;
        }
        this.file = new RandomAccessFile(file, "rw");
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        // Reserve room for the 44-byte header
        this.file.write(new byte[44]);
        return true;
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
