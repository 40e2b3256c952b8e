package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

/**
 * Answer to a login: the user and whether the login is valid.
 */
public final class LoginResp {
    @Expose
    private UserDto userDto;

    public UserDto getUserDto() {
        return userDto;
    }
}
