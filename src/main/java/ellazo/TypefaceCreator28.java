/*
 * Builds Typefaces by calling Typeface's createFromFamiliesWithDefault through reflection.
 * getCreateMethod looks the method up for a font family class, and createTypeface invokes the
 * inherited method handle with one family and a sans-serif fallback.
 */
package ellazo;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Creates {@link Typeface} objects from font families through reflection. */
public final class TypefaceCreator28 extends TypefaceCreator
{
    /**
     * Creates a typeface from the given font family with "sans-serif" as fallback.
     */
    @Override
    public Typeface createTypeface(Object family)
    {
        try
        {
            // A one-element array of the inherited family class matches the method's array
            // parameter.
            Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesWithDefaultMethod.invoke(null, familyArray, "sans-serif", -1, -1);
        }
        catch (IllegalAccessException | InvocationTargetException e)
        {
            // Reflection failures are rethrown as unchecked exceptions, with the cause kept.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method getCreateMethod(Class<?> fontClass) throws NoSuchMethodException
    {
        Class<Typeface> typefaceClass = Typeface.class;
        // The array only supplies its array class for the lookup; if the method is missing,
        // NoSuchMethodException reaches the caller.
        Object familyArray = Array.newInstance(fontClass, 1);
        Method m = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault",
                familyArray.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        m.setAccessible(true);
        return m;
    }
}
