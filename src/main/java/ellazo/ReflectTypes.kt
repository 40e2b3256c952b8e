/*
 * Converts Kotlin type projections into java.lang.reflect.Type values and formats Java types as
 * readable names. toJavaType maps a type-parameter classifier to a type variable, and a class to
 * its raw class, an array type or a parameterized type. parameterizedType and projectionType call
 * each other to convert nested type arguments. javaTypeOf uses the javaType a KTypeBase already
 * carries and falls back to toJavaType.
 */
@file:JvmName("ReflectTypes")

package ellazo

import kotlin.reflect.KClass
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance
import kotlin.reflect.ParameterizedTypeImpl
import kotlin.reflect.TypeVariableImpl
import kotlin.reflect.WildcardTypeImpl
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase

/**
 * For example, int[][] unwraps to int[][], int[] and int; the last element is int and the count is
 * 3, which gives "int" plus "[]" twice, "int[][]".
 */
fun typeName(type: Type): String = when (type) {
    is Class<*> -> if (type.isArray) {
        // The innermost component class followed by one "[]" per array level of the unwrapped sequence
        val component = generateSequence<Type>(type, ComponentTypeGetter).last() as Class<*>
        component.name + StringUtils2.repeat(generateSequence<Type>(type, ComponentTypeGetter).count() - 1, "[]")
    } else {
        type.name
    }

    else -> type.toString()
}

fun toJavaType(type: TypeProjection, isObject: Boolean): Type {
    val classifier = type.classifier
    when (classifier) {
        is KTypeParameter -> return TypeVariableImpl(classifier)
        !is KClass<*> -> throw UnsupportedOperationException("Unsupported type classifier: $type")
    }
    // isObject selects the boxed class, for example java.lang.Integer for Int; projectionType
    // always passes true, so type arguments are never primitive.
    val klass = if (isObject) classifier.javaObjectType else classifier.java
    // A type with no arguments is returned as its raw class.
    if (type.arguments.isEmpty()) return klass
    if (klass.isArray) {
        // Primitive arrays such as IntArray have an exact class and are returned as they are.
        if (klass.componentType.isPrimitive) return klass
        val projection = type.arguments.singleOrNull()
            ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
        return when (projection.variance) {
            // In-projected or star-projected arrays fall back to the raw array class.
            KVariance.IN, null -> klass
            else -> toJavaType(projection.type!!, false)
                .let { componentType ->
                    if (componentType is Class<*>) {
                        // If the component type converts to a plain class, the array class is
                        // already exact; otherwise a generic array type is built.
                        klass
                    } else {
                        GenericArrayTypeImpl(componentType)
                    }
                }
        }
    }
    return klass.parameterizedType(type.arguments)
}

@PublishedApi
internal fun Class<*>.parameterizedType(arguments: List<TypeProjection2>): ParameterizedTypeImpl {
    // For an inner, non-static class the argument list holds the class's own arguments first and
    // the outer class's after them. For example, Outer<A>.Inner<B> gives [B, A]: Inner has one
    // type parameter, so [B] is its own and [A] goes to Outer.
    return declaringClass?.let { outerClass ->
        if (Modifier.isStatic(modifiers)) {
            ParameterizedTypeImpl(this, outerClass, arguments.map(TypeProjection2::projectionType))
        } else {
            // The trailing arguments belong to the enclosing class
            val ownArgsCount = typeParameters.size
            val ownArguments = outerClass.parameterizedType(arguments.subList(ownArgsCount, arguments.size))
            ParameterizedTypeImpl(this, ownArguments, arguments.subList(0, ownArgsCount).map(TypeProjection2::projectionType))
        }
    } ?: ParameterizedTypeImpl(this, null, arguments.map(TypeProjection2::projectionType))
}

fun javaTypeOf(type: TypeProjection): Type = when (type) {
    is KTypeBase -> type.javaType
    else -> null
} ?: toJavaType(type, false)

fun TypeProjection2.projectionType(): Type {
    // A null variance marks a star projection and becomes the shared STAR wildcard.
    val variance = variance ?: return WildcardTypeImpl.STAR
    return when (variance) {
        KVariance.INVARIANT -> toJavaType(type!!, true)
        // IN passes the converted type as the second constructor argument, while OUT passes it as
        // the first.
        KVariance.IN -> WildcardTypeImpl(null, toJavaType(type!!, true))
        KVariance.OUT -> WildcardTypeImpl(toJavaType(type!!, true), null)
    }
}
