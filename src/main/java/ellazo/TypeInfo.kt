/*
 * Value holder pairing a Java Type, a KClass and an optional KType, with equality and hashing over
 * all three.
 */
package ellazo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(val reifiedType: Type, val type: KClass<*>, val kotlinType: KType?){
    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is TypeInfo &&
                type == other.type &&
                reifiedType == other.reifiedType &&
                kotlinType == other.kotlinType)

     /**
      * Combines type, then reifiedType, then kotlinType with multiplier 31; a null kotlinType adds
      * 0, which agrees with equals treating two nulls as equal.
      */
     override fun hashCode(): Int =
        ((type.hashCode() * 31 + reifiedType.hashCode()) * 31) + (kotlinType?.hashCode() ?: 0)

    override fun toString(): String {
        return "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
    }
}
