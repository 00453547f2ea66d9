/*
 * Holds one string behind the same selector scheme as CountryCodeBody: call forwards to dispatch,
 * which returns or rebuilds the value, hashes or compares it, or hands it to LogFormatter with a
 * prefix decoded in place and a suffix from DualKeyDecoder. The companion builds a copy that
 * either keeps the current value or takes a new one.
 */
package com.fendaria.follow.internal.json

import ck.CancelConstants
import ck.CharCodec
import ck.CodePointIterator
import ck.DualKeyDecoder
import ck.FlagProvider
import ck.FlagSourceB
import ck.LogFormatter

data class LanguageCodeBody(val NewValue : String) {
    // Routes member calls by selector code.
    private fun dispatch(i: Int, vararg o: Any?): Any? {
        return when (i % (0x377a760f xor FlagProvider.value())) {
            1 -> NewValue
            2 -> LanguageCodeBody(o[0] as String)
            3 -> NewValue
            1941 -> NewValue.hashCode()
            1045 -> if (this !== o[0]) {
                (o[0] as? LanguageCodeBody)?.NewValue
                        ?.let { NewValue == it }
                        ?: false
            } else true
            3640 -> {
                val i1 = CancelConstants.value()
                val s = (((-17119).inv() and i1) or (i1.inv() and 0x42de.inv())).toShort()
                // Decodes the prefix text.
                val codes = IntArray("".length)
                val iterator = CodePointIterator("")
                var index = 0
                while (iterator.hasNext()) {
                    val codePoint = iterator.next()
                    val codec = CharCodec.forCodePoint(codePoint)
                    // Each code is lowered by s xor its position, so the offset changes with every
                    // character.
                    codes[index] = codec.fromCode(codec.toCode(codePoint) - (s.toInt() xor index))
                    // This adds one to index: an even 2 gives 0+3=3 and an odd 3 gives 1+3=4.
                    // Index then holds the number of codes filled.
                    index = (index and 1) + (index or 1)
                }
                val builder = LogFormatter.builder(String(codes, 0, index))
                val value = this.NewValue
                val s2 = (FlagSourceB.value() xor 0x3865).toShort()
                val i3 = FlagSourceB.value()
                // The last argument reduces to i3 xor 0x558e, truncated to 16 bits, and goes in as
                // the second key next to s2.
                LogFormatter.finish(builder, value, DualKeyDecoder.decode("", s2, ((i3 or 0x558e) and (i3.inv() or 21902.inv())).toShort()))
            }
            else -> null
        }
    }

    
    fun call(i: Int, vararg o: Any?): Any? = dispatch(i, *o)
    companion object {
        fun dispatchCopyDefault(i: Int, vararg o: Any?): Any? = (i % (0x377a760f xor FlagProvider.value())).let {
            when(it) {
                5 -> (o[0] as LanguageCodeBody).copy(if (o[2] as Int + 1 - (o[2] as Int or 1) != 0) (o[0] as LanguageCodeBody).NewValue else o[1] as String)
                else -> null
            }
        }
    }
}
