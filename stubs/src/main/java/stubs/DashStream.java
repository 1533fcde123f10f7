/*
 * Builds, as a string and byte arrays, a static DASH manifest and its fragmented-MP4 segments for
 * XtreamServer to serve. manifest gives the XML whose SegmentTemplate points at {id}/init.mp4 and
 * numbered .m4s files. segment maps such a last path part to bytes from init or media, and gives
 * null for other names or numbers outside 1 to SEGMENTS. Each segment lasts 1024 × 430 = 440320
 * samples, so three give 1320960, written as PT29.953S after integer division by 44100.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The DASH form the Xtream stand-in serves for a stream whose URL names no type: a static manifest of
 * one AAC (LC, 44.1 kHz, stereo) audio representation of empty frames, split into fragmented-MP4
 * segments {id}/init.mp4 and {id}/{n}.m4s beside the manifest, about 30 seconds in all.
 */
final class DashStream {
    private static final int SAMPLE_RATE = 44100;
    private static final int FRAMES_PER_SEGMENT = 430;
    private static final int SEGMENTS = 3;
    private static final int FRAME_SIZE = 20;

    private DashStream() {
    }

    static String manifest(String id) {
        long duration = 1024L * FRAMES_PER_SEGMENT;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT" + (duration * SEGMENTS * 1000 / SAMPLE_RATE) / 1000.0 + "S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" segmentAlignment=\"true\">\n"
                + "   <Representation id=\"audio\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"" + SAMPLE_RATE + "\">\n"
                + "    <SegmentTemplate timescale=\"" + SAMPLE_RATE + "\" initialization=\"" + id + "/init.mp4\" media=\"" + id + "/$Number$.m4s\" startNumber=\"1\">\n"
                + "     <SegmentTimeline><S t=\"0\" d=\"" + duration + "\" r=\"" + (SEGMENTS - 1) + "\"/></SegmentTimeline>\n"
                + "    </SegmentTemplate>\n"
                + "   </Representation>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
    }

    /** The segment named by the last path part (init.mp4 or {n}.m4s), or null for none. */
    static byte[] segment(String name) {
        if (name.equals("init.mp4")) return init();
        if (!name.matches("\\d+\\.m4s")) return null;
        int number = Integer.parseInt(name.substring(0, name.indexOf('.')));
        return number >= 1 && number <= SEGMENTS ? media(number) : null;
    }

    private static byte[] init() {
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        // AudioSpecificConfig 0x1210: AAC LC, 44.1 kHz, two channels.
        byte[] decoderSpecific = {0x05, 2, 0x12, 0x10};
        byte[] decoderConfig = concat(new byte[]{0x04, (byte) (13 + decoderSpecific.length), 0x40, 0x15, 0, 0, 0}, ints(64000, 64000), decoderSpecific);
        byte[] esDescriptor = concat(new byte[]{0x03, (byte) (3 + decoderConfig.length + 3), 0, 1, 0}, decoderConfig, new byte[]{0x06, 1, 2});
        byte[] mp4a = box("mp4a", new byte[6], shorts(1), new byte[8], shorts(2, 16, 0, 0), ints(SAMPLE_RATE << 16),
                fullBox("esds", 0, esDescriptor));
        byte[] stbl = box("stbl", fullBox("stsd", 0, ints(1), mp4a), fullBox("stts", 0, ints(0)), fullBox("stsc", 0, ints(0)),
                fullBox("stsz", 0, ints(0, 0)), fullBox("stco", 0, ints(0)));
        byte[] minf = box("minf", fullBox("smhd", 0, ints(0)), box("dinf", fullBox("dref", 0, ints(1), fullBox("url ", 1))), stbl);
        byte[] mdia = box("mdia", fullBox("mdhd", 0, ints(0, 0, SAMPLE_RATE, 0), shorts(0x55C4, 0)),
                fullBox("hdlr", 0, ints(0), "soun".getBytes(StandardCharsets.US_ASCII), new byte[13]), minf);
        byte[] trak = box("trak", fullBox("tkhd", 3, ints(0, 0, 1, 0, 0, 0, 0), shorts(0, 0, 0x0100, 0), matrix, ints(0, 0)), mdia);
        byte[] mvhd = fullBox("mvhd", 0, ints(0, 0, 1000, 0, 0x10000), shorts(0x0100, 0), new byte[8], matrix, new byte[24], ints(2));
        byte[] mvex = box("mvex", fullBox("trex", 0, ints(1, 1, 1024, FRAME_SIZE, 0)));
        return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), ints(0), "iso6dash".getBytes(StandardCharsets.US_ASCII)),
                box("moov", mvhd, trak, mvex));
    }

    // Segment number (from 1): a movie fragment of FRAMES_PER_SEGMENT empty frames and their data.
    private static byte[] media(int number) {
        long decodeTime = 1024L * FRAMES_PER_SEGMENT * (number - 1);
        byte[] tfdt = fullBox("tfdt", 1 << 24, ints((int) (decodeTime >> 32), (int) decodeTime));
        // trun: sample count and data offset; sizes and durations come from trex.
        int moofSize = 8 + 16 + 8 + 16 + tfdt.length + 20;
        byte[] trun = fullBox("trun", 1, ints(FRAMES_PER_SEGMENT, moofSize + 8));
        byte[] moof = box("moof", fullBox("mfhd", 0, ints(number)), box("traf", fullBox("tfhd", 0x020000, ints(1)), tfdt, trun));
        return concat(moof, box("mdat", new byte[FRAMES_PER_SEGMENT * FRAME_SIZE]));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    // A box whose first word is its version (top byte) and flags.
    private static byte[] fullBox(String type, int versionAndFlags, byte[]... parts) {
        return box(type, concat(ints(versionAndFlags), concat(parts)));
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
        for (int value : values) buffer.putInt(value);
        return buffer.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(2 * values.length);
        for (int value : values) buffer.putShort((short) value);
        return buffer.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }
}
