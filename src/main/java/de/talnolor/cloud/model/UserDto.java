/*
 * User from a login answer: a numeric id, a user token and a validity state. Each is null when
 * absent from the answer.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class UserDto {
    @Expose
    private Long id;
    @Expose
    private String userToken;
    @Expose
    private ValidType validType;

    public Long getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public ValidType getValidType() {
        return validType;
    }
}
