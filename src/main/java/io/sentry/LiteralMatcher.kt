/*
 * Compares a slice of the input with one fixed string and updates the match state's flag bits when
 * they are equal. As a result source, it returns itself from result(), while getOrThrow() always
 * throws with that string.
 */
package io.sentry

import android.text.TextUtils
import md.TokenMatcher
import u4.MatchState
import u4.TextMatcher
import gson.core.InstanceCreationException
import z7.ResultSource

/**
 * Matches one exact piece of text. As a [ResultSource] it always fails, using that text as the message.
 */
class LiteralMatcher @JvmOverloads constructor(
    val expected: String,
    @JvmField val allowAliens: Int = 1,
) : TokenMatcher, TextMatcher, ResultSource<Any> {

    /**
     * Returns false when the characters from startIndex up to endIndex equal expected exactly, and
     * true otherwise. On equality, the flags are masked to their low two bits and bit value 4 is
     * set. For example, flags 15 become (15 and 3) or 4 = 7.
     */
    override fun match(input: CharSequence, startIndex: Int, endIndex: Int, state: MatchState): Boolean {
        if (TextUtils.equals(input.subSequence(startIndex, endIndex), expected)) {
            state.flags = state.flags and 3 or 4
            return false
        }
        return true
    }

    override fun describe(): String {
        return "expected '$expected'"
    }

    override fun result(): Any = this

    /**
     * Every branch throws the same exception, so the value of allowAliens has no effect here.
     */
    override fun getOrThrow(): Any = when (allowAliens) {
        3 -> throw InstanceCreationException(expected, 0)
        4 -> throw InstanceCreationException(expected, 0)
        else -> throw InstanceCreationException(expected, 0)
    }
}
