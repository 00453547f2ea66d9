package com.fendaria.bulk

/** Pairs of primitive values, as BitmapUtils destructures them. */
object PairUtils {
    object Ints {
        /**
         * Only forwards to this package's top-level pairOf and adds no behaviour of its own.
         */
        fun pairOf(first: Int, second: Int): Pair<Int, Int> = com.fendaria.bulk.pairOf(first, second)
    }
}
