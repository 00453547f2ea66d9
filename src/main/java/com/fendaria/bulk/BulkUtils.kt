package com.fendaria.bulk

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.reflect.KClass

/**
 * For example, File("a").describeFiles(File("b"), "t") gives "a -> b: t".
 */
fun File.describeFiles(output: File?, title: String?): String {
    val builder = StringBuilder(toString())
    if (output != null) builder.append(" -> $output")
    if (title != null) builder.append(": $title")
    return builder.toString()
}

/**
 * Copies this stream into [out] through a buffer of [i] bytes and returns the number of bytes copied.
 */
fun InputStream.copyStream(out: OutputStream, i: Int): Long {
    // i must be positive: a zero-length buffer reads 0 every time and the loop never ends. out is
    // neither flushed nor closed.
    val bytes = ByteArray(i)
    var read = read(bytes)
    var totalReadCount = 0L
    while (read >= 0) {
        out.write(bytes, 0, read)
        totalReadCount += read
        read = read(bytes)
    }
    return totalReadCount
}

fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

/**
 * Returns the Java class of this type, using the wrapper class for primitive types.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.wrapperClassOf(): Class<T> {
    // For example, Int::class gives java.lang.Integer instead of the primitive int.
    val type: Class<*> = java
    if (!type.isPrimitive) {
        return type as Class<T>
    }
    val wrapper: Class<*> = when (type.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> type
    }
    return wrapper as Class<T>
}

private fun floorMod(a: Int, b: Int): Int {
    val rem = a % b
    // Result is in 0 until b for positive b, e.g. floorMod(-7, 3) = -1 + 3 = 2.
    return if (rem >= 0) rem else rem + b
}
private fun floorModDistance(a: Int, b: Int, mod: Int): Int = floorMod(floorMod(a, mod) - floorMod(b, mod), mod)

// Returns the last element of the progression from start towards last with the given step.
fun lastInProgression(start: Int, last: Int, step: Int): Int
{
    val rem = if (step > 0) {
        // An empty or one-step range returns last itself.
        if (start >= last) {
            return last;
        }
        floorModDistance(last, start, step)
    }
    else if (step < 0) {
        if (start <= last) {
            return last;
        }
        -floorModDistance(start, last, -step)
    }
    else throw IllegalArgumentException("Step is zero.")

    // Example: (1, 10, 4) gives rem 1 and returns 9 (1, 5, 9). (10, 1, -4) gives rem -1 and
    // returns 2 (10, 6, 2).
    return last - rem;
}
