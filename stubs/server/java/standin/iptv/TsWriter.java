package standin.iptv;

// Part of the IPTV portal stand-in (tests and the start command only): builds a short MPEG-TS
// stream, a PAT, a PMT and one PES of silent MPEG-1 Layer III frames, so a player or a probe
// gets real transport-stream packets.

import java.io.ByteArrayOutputStream;

final class TsWriter {
    private static final int PMT_PID = 0x1000;
    private static final int AUDIO_PID = 0x101;

    private TsWriter() {}

    static byte[] silentAudio(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(psi(0, new byte[] {0x00, 0x01, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID}, 0x00, 1));
        out.writeBytes(psi(PMT_PID, new byte[] {
            (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00,
            0x03, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00}, 0x02, 1));
        // 128 kbit/s, 44.1 kHz, mono: 417-byte frames; an all-zero body decodes as silence.
        byte[] audio = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            audio[f * 417] = (byte) 0xFF;
            audio[f * 417 + 1] = (byte) 0xFB;
            audio[f * 417 + 2] = (byte) 0x90;
            audio[f * 417 + 3] = (byte) 0xC0;
        }
        long pts = 126000;
        byte[] header = {0x00, 0x00, 0x01, (byte) 0xC0, 0, 0, (byte) 0x80, (byte) 0x80, 0x05,
            (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14) & 0xFE),
            (byte) (pts >> 7), (byte) (0x01 | (pts << 1) & 0xFE)};
        int pesLength = audio.length + 8;
        header[4] = (byte) (pesLength >> 8);
        header[5] = (byte) pesLength;
        byte[] pes = new byte[header.length + audio.length];
        System.arraycopy(header, 0, pes, 0, header.length);
        System.arraycopy(audio, 0, pes, header.length, audio.length);
        int cc = 0;
        for (int off = 0; off < pes.length; off += 184, cc++) {
            out.writeBytes(packet(AUDIO_PID, off == 0, cc, pes, off, Math.min(184, pes.length - off)));
        }
        return out.toByteArray();
    }

    // One PSI section (PAT or PMT) for program 1, with its CRC, in a single packet.
    private static byte[] psi(int pid, byte[] body, int tableId, int id) {
        int sectionLength = 5 + body.length + 4;
        byte[] sec = new byte[3 + sectionLength];
        sec[0] = (byte) tableId;
        sec[1] = (byte) (0xB0 | sectionLength >> 8);
        sec[2] = (byte) sectionLength;
        sec[3] = (byte) (id >> 8);
        sec[4] = (byte) id;
        sec[5] = (byte) 0xC1;
        sec[6] = 0;
        sec[7] = 0;
        System.arraycopy(body, 0, sec, 8, body.length);
        int crc = crc32(sec, sec.length - 4);
        for (int i = 0; i < 4; i++) sec[sec.length - 4 + i] = (byte) (crc >> (24 - 8 * i));
        byte[] payload = new byte[sec.length + 1];
        System.arraycopy(sec, 0, payload, 1, sec.length);
        return packet(pid, true, 0, payload, 0, payload.length);
    }

    // A packet shorter than 184 payload bytes is filled up with adaptation-field stuffing (PSI
    // sections are padded with 0xFF after the section instead).
    private static byte[] packet(int pid, boolean start, int cc, byte[] data, int off, int len) {
        byte[] p = new byte[188];
        p[0] = 0x47;
        p[1] = (byte) ((start ? 0x40 : 0) | pid >> 8);
        p[2] = (byte) pid;
        boolean psi = pid != AUDIO_PID;
        int stuffing = psi ? 0 : 184 - len;
        p[3] = (byte) ((stuffing > 0 ? 0x30 : 0x10) | cc & 0x0F);
        int pos = 4;
        if (stuffing > 0) {
            p[4] = (byte) (stuffing - 1);
            if (stuffing > 1) p[5] = 0;
            for (int i = 6; i < 4 + stuffing; i++) p[i] = (byte) 0xFF;
            pos = 4 + stuffing;
        }
        System.arraycopy(data, off, p, pos, len);
        for (int i = pos + len; i < 188; i++) p[i] = (byte) 0xFF;
        return p;
    }

    // MPEG-2 CRC-32: polynomial 0x04C11DB7, most significant bit first, no final inversion.
    private static int crc32(byte[] data, int len) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }
}
