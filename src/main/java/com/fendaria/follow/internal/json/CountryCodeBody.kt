/*
 * Holds one string and serves its accessors, copy, hash, equality and formatted text through
 * integer selectors that call forwards to dispatch. Each selector is reduced modulo 0x377a760f xor
 * FlagProvider.value(), the same divisor the companion copy helper uses, and a remainder that
 * matches no case returns null.
 */
package com.fendaria.follow.internal.json

import ck.CancelConstants
import ck.CharCodec
import ck.CodePointIterator
import ck.ErrorConstants
import ck.FlagProvider
import ck.KeyTable
import ck.LogFormatter
import ck.StringDecoder

data class CountryCodeBody(val NewValue : String) {
    // Routes member calls by selector code.
    private fun dispatch(i: Int, vararg o: Any?): Any? {
        return when (i % (0x377a760f xor FlagProvider.value())) {
            1 -> NewValue
            2 -> CountryCodeBody(o[0] as String)
            3 -> NewValue
            1941 -> NewValue.hashCode()
            // The same reference is equal; otherwise only a CountryCodeBody with an equal NewValue
            // is, and null or another type gives false.
            1045 -> if (this !== o[0]) {
                (o[0] as? CountryCodeBody)?.NewValue
                        ?.let { NewValue == it }
                        ?: false
            } else true
            3640 -> {
                val i1 = CancelConstants.value()
                val builder = LogFormatter.builder(StringDecoder.decode("", (((-19017).inv() and i1) or (i1.inv() and 0x4a48.inv())).toShort()))
                val value = this.NewValue
                val i2 = ErrorConstants.value()
                val s1 = ((i2 or 0xffffe215.toInt()) and (i2.inv() or (-7659).inv())).toShort()
                val s2 = (ErrorConstants.value() xor 0xffff9625.toInt()).toShort()
                // Decodes the suffix text using the shared key table.
                val codes = IntArray("".length)
                val iterator = CodePointIterator("")
                var index = 0
                while (iterator.hasNext()) {
                    val codePoint = iterator.next()
                    val codec = CharCodec.forCodePoint(codePoint)
                    val code = codec.toCode(codePoint)
                    val keys = KeyTable.KEYS
                    val key = keys[index % keys.size].toInt()
                    var sum = index * s2
                    var carry = s1.toInt()
                    // Adds s1 to index*s2 without the plus operator: xor gives the sum without
                    // carries and the and-shift gives the carries, looping until none remain; for
                    // example 5+3 goes 6/2, then 4/4, then 0/8, ending at 8.
                    while (carry != 0) {
                        val next = sum xor carry
                        carry = (sum and carry) shl 1
                        sum = next
                    }
                    // The masked term equals key xor sum, and the keys start over once index
                    // reaches the table size.
                    codes[index] = codec.fromCode(code - ((sum.inv() and key) or (key.inv() and sum)))
                    index++
                }
                LogFormatter.finish(builder, value, String(codes, 0, index))
            }
            else -> null
        }
    }

    
    fun call(i: Int, vararg o: Any?): Any? = dispatch(i, *o)

    companion object {
        fun dispatchCopyDefault(i: Int, vararg o: Any?): Any? = (i % (0x377a760f xor FlagProvider.value())).let {
            when(it) {
                // x+1-(x or 1) is 1 for odd x and 0 for even x, so an odd mask in o[2] keeps the
                // current NewValue and an even one takes o[1].
                5 -> (o[0] as CountryCodeBody).copy(if (o[2] as Int + 1 - (o[2] as Int or 1) != 0) (o[0] as CountryCodeBody).NewValue else o[1] as String)
                else -> null
            }
        }
    }
}
