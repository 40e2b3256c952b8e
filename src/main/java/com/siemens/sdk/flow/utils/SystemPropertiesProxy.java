package com.siemens.sdk.flow.utils;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Method;

/**
 * This class contains static methods to read and write
 * system properties using reflection.
 * 
 */
public class SystemPropertiesProxy {

    private SystemPropertiesProxy() {}

    /**
     * Returns an empty string on any reflection failure. An IllegalArgumentException is rethrown,
     * which includes an invalid key passed to the underlying get.
     */
    public static String get(Context context, String key) {
        String ret = "";

        try {
            // A null key throws NullPointerException here; it is caught below and "" is returned.
            String property = new String(key);
            Class<?> SystemProperties = context.getClassLoader()
                .loadClass("android.os.SystemProperties");
            //Find the method called "get" of class SystemProperties,
            //which takes the argument of type String
            Method get_method = SystemProperties.getMethod("get", new Class<?>[] {String.class});

            //Invoke this method, passing in the value of local
            //variable "property" declared previously in the try
            //block. Receive the method's return value in a local
            //variable ret
            Object retObj = get_method.invoke(SystemProperties, property);
            ret = (String)retObj;

            return ret;
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            //If something went wrong when executing the above
            //code, including but not limited to:
            //
            // 1. ClassNotFoundException 
            // 2. NoSuchMethodException 
            // 3. InvocationTargetException, 
            // 4. IllegalAccessException 
            // 5. Unsuccessful Type case
            //
            //just return an empty string. It is up to the
            //application programmer to determine how to deal with
            //an empty string.
            return ret;
        }
    }

    /**
     * Falls back to def when the reflective call fails. A null def makes new String(def) throw,
     * which is caught, and then null is returned.
     */
    public static String get(Context context, String key, String def) {
        String ret = def;

        try {
            String property = new String(key);
            Class<?> SystemProperties = context.getClassLoader()
                .loadClass("android.os.SystemProperties");
            //Find the method called "get" of class SystemProperties,
            //which takes the arguments of type String(x2)
            Method get_method
                = SystemProperties.getMethod("get",
                                             new Class<?>[] {String.class,String.class});

            //Invoke this method, passing in the value of local
            //variable "property" declared previously in the try
            //block. Receive the method's return value in a local
            //variable ret
            Object retObj = get_method.invoke(SystemProperties, property, new String(def));
            ret = (String)retObj;
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            //If something went wrong when executing the above
            //code, including but not limited to:
            //
            // 1. ClassNotFoundException 
            // 2. NoSuchMethodException 
            // 3. InvocationTargetException, 
            // 4. IllegalAccessException 
            // 5. Unsuccessful Type case
            //
            //just use the provided default value. It is up to the
            //application programmer to determine what to do with
            //the default value.
           
        }
        return ret;
    }
    
    
    /**
     * The boxed default is passed to a boolean parameter; reflection unboxes it before the call.
     */
    public static Boolean getBoolean(Context context, String key, final boolean def) {
        Boolean ret;

        try {
            String property = new String(key);
            Boolean defVal = new Boolean(def);
            Class<?> SystemProperties = context.getClassLoader()
                .loadClass("android.os.SystemProperties");
            Method getBoolean_method
                = SystemProperties.getMethod("getBoolean",
                                             new Class<?>[] {String.class,boolean.class});
            Object retObj = getBoolean_method.invoke(SystemProperties,
                                                     property, defVal);
            ret = (Boolean)retObj;
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret= def;
        }
        return ret;
    }

    
    /**
     * Same pattern as getBoolean. Any failure other than IllegalArgumentException returns def.
     */
    public static Integer getInt(Context context, String key, final int def) {
        Integer ret;

        try {
            String property = new String(key);
            Integer defVal = new Integer(def);
            Class<?> SystemProperties = context.getClassLoader()
                .loadClass("android.os.SystemProperties");
            Method getInt_method
                = SystemProperties.getMethod("getInt",
                                             new Class<?>[] {String.class,int.class});
            Object retObj = getInt_method.invoke(SystemProperties, property,
                                                 defVal);
            ret = (Integer)retObj;
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }

    
    public static Long getLong(Context context, String key, final long def) {
        Long ret;

        try {
            String property = new String(key);
            Long defVal = new Long(def);
            Class<?> SystemProperties = context.getClassLoader()
                .loadClass("android.os.SystemProperties");
            Method getLong_method
                = SystemProperties.getMethod("getLong",
                                             new Class<?>[] {String.class,long.class});
            Object retObj = getLong_method.invoke(SystemProperties, property,
                                                  defVal);
            ret = (Long)retObj;
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }

    
    /**
     * Failures other than IllegalArgumentException are swallowed, so callers cannot tell whether
     * the value was written.
     */
    public static void set(Context context, String key, String value) {
        try {
            final String DEX_COMPILELE_ODEX_PATH = "/system/app/Settings.apk";
            // Opening this file throws if it is missing, which lands in the catch before set is
            // ever called.
            DexFile df = new DexFile(new File(DEX_COMPILELE_ODEX_PATH));
            df.close();
            ClassLoader cl = context.getClassLoader(); 
            // Loaded with Class.forName rather than the context class loader used by the getters.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            
            //Find the method called "set" of class SystemProperties,
            //which takes the argument of type String(x2)
            Method set_method =  SystemProperties.getMethod("set",new Class<?>[] {String.class,String.class});

            set_method.invoke(SystemProperties, new String(key), new String(value));
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            //If something went wrong when executing the above
            //code, including but not limited to:
            //
            // 1. ClassNotFoundException 
            // 2. NoSuchMethodException 
            // 3. InvocationTargetException, 
            // 4. IllegalAccessException 
            // 5. Unsuccessful Type case
            //
            //Do nothing. It is up to the
            //application programmer to check to determine if
            //it worked.
        }
    }
}
