/*
 * Decompresses a complete GZIP byte array in memory by copying 1024-byte chunks from a
 * GZIPInputStream into a ByteArrayOutputStream, then returns all the bytes.
 */
package taltenor.play.com.taltenor.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
	
    /**
     * Giải nén GZIP
     */
    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream bi = new ByteArrayInputStream(data);
        // Throws IOException here if data does not begin with a GZIP header.
        GZIPInputStream gi = new GZIPInputStream(bi);

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int num;
        // read returns -1 at end of stream, so the loop stops on any result that is not above
        // zero.
        while ((num = gi.read(buf)) > 0) {
            bo.write(buf, 0, num);
        }
        bo.close();
        gi.close();
        return bo.toByteArray();
    }
}
