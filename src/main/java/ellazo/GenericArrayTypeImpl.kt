/*
 * Represents an array type whose elements are an arbitrary reflective Type; it equals any
 * GenericArrayType with an equal component type, hashes as that component, and prints its name
 * with "[]" appended.
 */
package ellazo

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(private val componentType: Type) : GenericArrayType, Type {

    override fun equals(other: Any?): Boolean =
        when {
            other !is GenericArrayType -> false
            componentType != other.genericComponentType -> false
            else -> true
        };

    override fun getGenericComponentType(): Type = componentType;

    override fun getTypeName(): String = TypeNames.typeName(componentType) + "[]";

    override fun hashCode(): Int = componentType.hashCode();

    override fun toString(): String = getTypeName();
}
