/*
 * Extension entry points that run JavaScript source or precompiled bytecode on a QuickJs instance
 * and return the result as a requested Kotlin type. Each overload calls evaluateInternal and
 * passes its result to castValueOr, with a fallback lambda that converts through typeConverters
 * using the value's runtime type as the source type. The Class-based overloads first build a KType
 * from the Java class through typeConverters, then follow the same path.
 */
package com.dokar.quickjs

import com.dokar.quickjs.converter.castValueOr
import com.dokar.quickjs.converter.typeOfClass
import com.dokar.quickjs.converter.typeOfInstance
import kotlin.reflect.KType

suspend fun <T> QuickJs.evaluate(bytecode: ByteArray, type: KType): T {
    return evaluateInternal(bytecode).castValueOr(type) {
        typeConverters.convert(it, typeConverters.typeOfInstance(it), type)
    }
}

@Deprecated(
    message = "Use evaluate(ByteArray, KType) instead.",
    replaceWith = ReplaceWith("evaluate<T>(bytecode, typeOf<T>())"),
)
suspend fun <T> QuickJs.evaluate(bytecode: ByteArray, type: Class<T>): T {
    // The cast to Class<*> drops T so that .kotlin yields a KClass that typeOfClass accepts; the
    // same conversion appears in the deprecated source-code overload.
    val kType = typeConverters.typeOfClass((type as Class<*>).kotlin)
    return evaluateInternal(bytecode).castValueOr(kType) {
        typeConverters.convert(it, typeConverters.typeOfInstance(it), kType)
    }
}

/**
 * filename defaults to "main.js" and asModule to false; both are handed unchanged to
 * evaluateInternal.
 */
suspend fun <T> QuickJs.evaluate(
    code: String,
    type: KType,
    filename: String = "main.js",
    asModule: Boolean = false,
): T {
    return evaluateInternal(code, filename, asModule).castValueOr(type) {
        typeConverters.convert(it, typeConverters.typeOfInstance(it), type)
    }
}

@Deprecated(
    message = "Use evaluate(String, KType, String, Boolean) instead.",
    replaceWith = ReplaceWith("evaluate<T>(code, typeOf<T>())"),
)
suspend fun <T> QuickJs.evaluate(
    code: String,
    type: Class<T>,
    filename: String = "main.js",
    asModule: Boolean = false,
): T {
    val kType = typeConverters.typeOfClass((type as Class<*>).kotlin)
    return evaluateInternal(code, filename, asModule).castValueOr(kType) {
        typeConverters.convert(it, typeConverters.typeOfInstance(it), kType)
    }
}
