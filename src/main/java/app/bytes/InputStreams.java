/*
 * Reads a whole InputStream into one byte array. readFully fills a queue of chunks that start at
 * 128 bytes and grow, four times per step below 4096 and twice after that. joinChunks then merges
 * the chunks in queue order into an array holding exactly the bytes read. A stream longer than
 * 2147483639 bytes ends in OutOfMemoryError.
 */
package app.bytes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import app.util.ArraySearch;

public abstract class InputStreams {
    static {
        new InputStreamsSupport();
    }

    /**
     * The chunks must be full and in order, except that the last may be partly filled. An empty
     * queue gives an empty array, and a first chunk of exactly totalLength is returned without
     * copying.
     */
    public static byte[] joinChunks(ArrayDeque chunks, int totalLength) {
      if (chunks.isEmpty()) {
         return new byte[0];
      } else {
         byte[] result = (byte[])chunks.remove();
         if (result.length == totalLength) {
            return result;
         } else {
            int remaining = totalLength - result.length;
            result = Arrays.copyOf(result, totalLength);

            int copied;
            for(; remaining > 0; remaining -= copied) {
               byte[] chunk = (byte[])chunks.remove();
               copied = Math.min(remaining, chunk.length);
               System.arraycopy(chunk, 0, result, totalLength - remaining, copied);
            }

            return result;
         }
      }
   }

    public static byte[] readFully(InputStream stream) throws IOException {
      stream.getClass();
      ArrayDeque chunks = new ArrayDeque(20);
      int total = 0;
      // highestOneBit(0) is 0, so the first chunk is 128 bytes, and the growth below gives 128,
      // 512, 2048, 8192 and then 16384.
      int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));

      // Reads into ever larger chunks until the stream ends or the maximum array size is reached.
      while(total < 2147483639) {
         int size = Math.min(chunkSize, 2147483639 - total);
         byte[] chunk = new byte[size];
         chunks.add(chunk);
         int offset = 0;

         while(offset < size) {
            int read = stream.read(chunk, offset, size - offset);
            if (read == -1) {
               return joinChunks(chunks, total);
            }

            offset += read;
            total += read;
         }

         chunkSize = ArraySearch.clampToInt((long)chunkSize * (long)(chunkSize < 4096 ? 4 : 2));
      }

      // At the cap, one extra single-byte read tells a stream of exactly that length from a longer
      // one.
      if (stream.read() == -1) {
         return joinChunks(chunks, 2147483639);
      } else {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }
   }
}
