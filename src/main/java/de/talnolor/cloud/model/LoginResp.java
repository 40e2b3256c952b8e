/*
 * Login answer carrying the logged-in user, or null when absent.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class LoginResp {
    @Expose
    private UserDto userDto;

    public UserDto getUserDto() {
        return userDto;
    }
}
