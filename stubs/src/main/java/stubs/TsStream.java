package stubs;

import java.io.ByteArrayOutputStream;

/**
 * The bytes the Xtream stand-in serves for a stream: an MPEG transport stream of the given length
 * whose program number is the stream id, with one AAC (ADTS) audio track of empty frames and a PCR
 * clock, so a player can open it, read its duration and play through it.
 */
final class TsStream {
    private static final int PMT_PID = 0x1000;
    private static final int AUDIO_PID = 0x100;
    private static final int FRAMES_PER_PES = 10;
    private static final int SAMPLE_RATE = 44100;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final int[] continuity = new int[0x2000];

    private TsStream() {
    }

    static byte[] of(int programNumber, int seconds) {
        TsStream ts = new TsStream();
        byte[] pat = section(0, 1, new byte[]{(byte) (programNumber >> 8), (byte) programNumber, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
        byte[] pmt = section(2, programNumber, new byte[]{(byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0,
                0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0});
        for (long samples = 0; samples < (long) seconds * SAMPLE_RATE; samples += 1024L * FRAMES_PER_PES) {
            ts.packets(0, withPointer(pat), -1);
            ts.packets(PMT_PID, withPointer(pmt), -1);
            long pts = samples * 90000 / SAMPLE_RATE;
            ts.packets(AUDIO_PID, pes(pts), pts);
        }
        return ts.out.toByteArray();
    }

    // Splits a payload into 188-byte packets; the first carries the PCR when pcr >= 0, and an
    // adaptation field stuffs the last one to length.
    private void packets(int pid, byte[] payload, long pcr) {
        int offset = 0;
        boolean first = true;
        while (first || offset < payload.length) {
            byte[] flags = first && pcr >= 0
                    ? new byte[]{0x10, (byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1), (byte) ((pcr & 1) << 7 | 0x7E), 0}
                    : new byte[]{0};
            int length = Math.min(payload.length - offset, flags.length > 1 ? 184 - 1 - flags.length : 184);
            int field = 184 - length; // adaptation field bytes, its length byte included
            out.write(0x47);
            out.write((first ? 0x40 : 0) | pid >> 8);
            out.write(pid & 0xFF);
            out.write((field > 0 ? 0x30 : 0x10) | continuity[pid]);
            continuity[pid] = (continuity[pid] + 1) & 15;
            if (field > 0) {
                out.write(field - 1);
                if (field > 1) out.write(flags, 0, flags.length);
                for (int i = 1 + flags.length; i < field; i++) out.write(0xFF);
            }
            out.write(payload, offset, length);
            offset += length;
            first = false;
        }
    }

    private static byte[] withPointer(byte[] section) {
        byte[] payload = new byte[section.length + 1];
        System.arraycopy(section, 0, payload, 1, section.length);
        return payload;
    }

    private static byte[] section(int tableId, int extension, byte[] body) {
        int length = 5 + body.length + 4;
        byte[] section = new byte[3 + length];
        section[0] = (byte) tableId;
        section[1] = (byte) (0xB0 | length >> 8);
        section[2] = (byte) length;
        section[3] = (byte) (extension >> 8);
        section[4] = (byte) extension;
        section[5] = (byte) 0xC1;
        System.arraycopy(body, 0, section, 8, body.length);
        int crc = crc32(section, section.length - 4);
        for (int i = 0; i < 4; i++) section[section.length - 4 + i] = (byte) (crc >> (24 - 8 * i));
        return section;
    }

    // The MPEG-2 CRC-32 over the first length bytes.
    private static int crc32(byte[] data, int length) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    // A PES packet of FRAMES_PER_PES empty ADTS frames (AAC LC, 44.1 kHz, stereo) at pts.
    private static byte[] pes(long pts) {
        int frameLength = 7 + 20;
        byte[] pes = new byte[14 + FRAMES_PER_PES * frameLength];
        byte[] header = {0, 0, 1, (byte) 0xC0, (byte) ((pes.length - 6) >> 8), (byte) (pes.length - 6), (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) ((pts >> 14) & 0xFE | 1), (byte) (pts >> 7), (byte) ((pts << 1) & 0xFE | 1)};
        System.arraycopy(header, 0, pes, 0, header.length);
        for (int frame = 0; frame < FRAMES_PER_PES; frame++) {
            byte[] adts = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | frameLength >> 11), (byte) (frameLength >> 3), (byte) ((frameLength & 7) << 5 | 0x1F), (byte) 0xFC};
            System.arraycopy(adts, 0, pes, 14 + frame * frameLength, adts.length);
        }
        return pes;
    }
}
