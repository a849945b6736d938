/*
 * Decodes a range of a byte array as UTF-8 into a `String` in one pass. A read index walks the
 * bytes and a write index fills a char array. The lead byte picks a 1-, 2-, 3- or 4-byte branch.
 * Every malformed, truncated, overlong or surrogate-encoding sequence becomes U+FFFD, and the
 * decoder then skips the lead byte plus any valid continuation bytes. A run of ASCII bytes is
 * copied in a tight inner loop.
 */
package app.text

internal object Utf8Decoder {

    /**
     * 将 UTF-8 编码的字节范围解码为 JVM char 串。
     */
    fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
        // An empty range, `beginIndex` equal to `endIndex`, is valid and returns an empty string.
        if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
            throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
        }

        // One char per input byte is always enough: no branch writes more chars than the bytes it
        // consumes, and a 4-byte sequence writes two.
        val chars = CharArray(endIndex - beginIndex)
        var i = beginIndex
        var j = 0

        while (i < endIndex) {
            // Bytes are signed, so `b0 >= 0` means ASCII and the lead-byte tests use arithmetic
            // shifts. For example, 0xC3 is -61, and -61 shr 5 is -2.
            val b0 = bytes[i].toInt()
            when {
                // 0xxxxxxx: 1 字节 ASCII，批量复制
                b0 >= 0 -> {
                    chars[j++] = b0.toChar()
                    i++
                    while (i < endIndex) {
                        val next = bytes[i].toInt()
                        if (next >= 0) {
                            chars[j++] = next.toChar()
                            i++
                        } else {
                            break
                        }
                    }
                }

                // 110xxxxx: 2 字节序列，U+0080..U+07FF
                b0 shr 5 == -2 -> {
                    // A 2-byte lead as the last byte of the range gives U+FFFD and consumes only
                    // that byte.
                    if (endIndex <= i + 1) {
                        chars[j++] = '\uFFFD'
                        i += 1
                    } else {
                        val b1 = bytes[i + 1].toInt()
                        if (b1 and 0xc0 == 0x80) {
                            // 0xF80 用于消去两个字节的前导标志位
                            val codePoint = (b1 xor (0xf80)) xor (b0 shl 6)
                            // Example: C3 A9 gives 0xE9. C0 80 gives 0, which is below 0x80 and so
                            // overlong; both bytes are consumed with a single U+FFFD.
                            if (codePoint < 0x80) {
                                // 超长编码
                                chars[j++] = '\uFFFD'
                                i += 2
                            } else {
                                chars[j++] = codePoint.toChar()
                                i += 2
                            }
                        } else {
                            // Only the lead byte is consumed, so the non-continuation byte is
                            // examined again as a new start.
                            chars[j++] = '\uFFFD'
                            i += 1
                        }
                    }
                }

                // 1110xxxx: 3 字节序列，U+0800..U+FFFF（UTF-16 代理区输出替换符）
                b0 shr 4 == -2 -> {
                    when {
                        // A 3-byte sequence cut off by the range end gives one U+FFFD for the lead
                        // plus whatever continuation bytes are present. For example, E2 82 at the
                        // end consumes 2 bytes.
                        endIndex <= i + 2 -> {
                            chars[j++] = '\uFFFD'
                            var consumed = 1

                            for (k in i + 1..i + 2) {
                                if (k >= endIndex || bytes[k].toInt() and 0xc0 != 0x80) {
                                    break
                                }
                                consumed++
                            }

                            i += consumed
                        }

                        else -> {
                            val b1 = bytes[i + 1].toInt()
                            if (b1 and 0xc0 != 0x80) {
                                chars[j++] = '\uFFFD'
                                i += 1
                            } else {
                                val b2 = bytes[i + 2].toInt()
                                if (b2 and 0xc0 != 0x80) {
                                    chars[j++] = '\uFFFD'
                                    i += 2
                                } else {
                                    // 0xFFFE1F80 用于消去三个字节的前导标志位
                                    val codePoint = (b2 xor (b1 shl 6)) xor (b0 shl 12) xor 0xfffe1f80.toInt()
                                    when {
                                        codePoint < 0x800 -> {
                                            // 超长编码，小于该字节长度应使用的最小码点
                                            chars[j++] = '\uFFFD'
                                            i += 3
                                        }

                                        // Encoded surrogates are rejected. For example, ED A0 80
                                        // decodes to 0xD800 and becomes U+FFFD with all three
                                        // bytes consumed.
                                        codePoint in 0xd800..0xdfff -> {
                                            // UTF-16 代理区
                                            chars[j++] = '\uFFFD'
                                            i += 3
                                        }

                                        else -> {
                                            chars[j++] = codePoint.toChar()
                                            i += 3
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 11110xxx: 4 字节序列，U+10000..U+10FFFF
                b0 shr 3 == -2 -> {
                    // `consumed` starts at a full sequence and each failure lowers it to the lead
                    // plus the valid continuations seen. The index advances once, after the
                    // `when`.
                    var consumed = 4

                    when {
                        endIndex <= i + 3 -> {
                            chars[j++] = '\uFFFD'
                            consumed = 1

                            for (k in i + 1..i + 3) {
                                if (k >= endIndex || bytes[k].toInt() and 0xc0 != 0x80) {
                                    break
                                }
                                consumed++
                            }
                        }

                        else -> {
                            val b1 = bytes[i + 1].toInt()
                            if (b1 and 0xc0 != 0x80) {
                                chars[j++] = '\uFFFD'
                                consumed = 1
                            } else {
                                val b2 = bytes[i + 2].toInt()
                                if (b2 and 0xc0 != 0x80) {
                                    chars[j++] = '\uFFFD'
                                    consumed = 2
                                } else {
                                    val b3 = bytes[i + 3].toInt()
                                    if (b3 and 0xc0 != 0x80) {
                                        chars[j++] = '\uFFFD'
                                        consumed = 3
                                    } else {
                                        // 0x381f80 用于消去四个字节的前导标志位
                                        val codePoint = (b3 xor (b2 shl 6)) xor (b1 shl 12) xor (b0 shl 18) xor 0x381f80
                                        when {
                                            // Lead bytes F5 to F7 pass the branch test but decode
                                            // above 0x10FFFF.
                                            codePoint > 0x10ffff -> chars[j++] = '\uFFFD'
                                            codePoint in 0xd800..0xdfff -> chars[j++] = '\uFFFD' // 代理区
                                            codePoint < 0x10000 -> chars[j++] = '\uFFFD' // 超长编码
                                            else -> {
                                                if (codePoint != 0xfffd) {
                                                    // The offset 0xD7C0 equals 0xD800 minus (0x10000 shr
                                                    // 10), which folds the 0x10000 subtraction into the
                                                    // high surrogate. For example, U+1F600 gives 0x7D +
                                                    // 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                                                    chars[j++] = ((codePoint ushr 10) + 0xd7c0)
                                                        .toChar()
                                                    chars[j++] = ((codePoint and 0x3ff) + 0xdc00)
                                                        .toChar()
                                                } else {
                                                    chars[j++] = '\uFFFD'
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    i += consumed
                }

                else -> {
                    // 0x80..0xbf 等无效起始字节，输出替换符并前进一字节
                    chars[j++] = '\uFFFD'
                    i++
                }
            }
        }

        // Only the first `j` chars are filled; the rest of the array is dropped.
        return chars.concatToString(0, j)
    }
}
