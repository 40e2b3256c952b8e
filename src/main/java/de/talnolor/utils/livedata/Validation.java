package de.talnolor.utils.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;
import kotlin.jvm.functions.Function1;

public class Validation {

    /**
     * Converts a LiveData<String> into a LiveData<Boolean> which emits true if the string is not empty, false otherwise.
     */
    public static LiveData<Boolean> notEmpty(LiveData<String> source) {
        return Transformations.map(source, new Function1<String, Boolean>() {
            @Override
            public Boolean invoke(String input) {
                // Both null and "" give false.
                return !TextUtils.isEmpty(input);
            }
        });
    }

    /**
     * Converts a LiveData<String> into a LiveData<Boolean> which emits true if the string is a valid-looking email address, false otherwise.
     */
    public static LiveData<Boolean> isEmail(LiveData<String> source) {
        return Transformations.map(source, new Function1<String, Boolean>() {
            @Override
            public Boolean invoke(String input) {
                return (input != null && input.matches(".+@.+\\..{2,}"));
            }
        });
    }

    /**
     * Converts a LiveData into a LiveData<Boolean> which emits true if the value is equal to the given object, false otherwise.
     */
    public static <T> LiveData<Boolean> equalTo(LiveData<T> source, final T other) {
        return Transformations.map(source, new Function1<T, Boolean>() {
            @Override
            public Boolean invoke(T input) {
                // The value given must not be null. A null input gives false.
                return other.equals(input);
            }
        });
    }

}
