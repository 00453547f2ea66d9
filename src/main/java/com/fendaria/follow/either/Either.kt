/*
 * Holds exactly one of two values, wrapped as Left or Right.
 */
package com.fendaria.follow.either

/**
 * Sealed, so a when over Left and Right needs no else branch.
 */
internal sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
