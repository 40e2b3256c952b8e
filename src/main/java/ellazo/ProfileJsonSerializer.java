/*
 * Converts profiles to and from a JSON object with the keys name, reqParams, createTime and id,
 * and wraps JSON failures in SerializationException together with the profile or input text.
 */
package ellazo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileJsonSerializer implements ProfileSerializer {
    @Override
    public final String serialize(Profile input) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", input.name);
            json.put("reqParams", input.profileData.serialize());
            // createTime is written as a string, and deserialize parses it back with Long.valueOf.
            json.put("createTime", String.valueOf(input.timestamp));
            json.put("id", input.id);
        } catch (JSONException e) {
            throw new ProfileSerializer.SerializationException("Unable to serialize profile! " + input, e);
        }
        return json.toString();
    }

    @Override
    public final Profile deserialize(String s) {
        try {
            JSONObject json = new JSONObject(s);

            // On reading, name and createTime are optional (an empty name and time 0), while a
            // missing reqParams or id throws and is wrapped; a non-numeric createTime raises
            // NumberFormatException, which is not wrapped.
            String name = json.optString("name", "");

            RequestParams2 params = RequestParams.deserialize(RequestParams2.class, json.getString("reqParams"));
            long createTime = Long.valueOf(json.optString("createTime", "0"));
            String id = json.getString("id");

            return new Profile(id, name, params, createTime);
        } catch (JSONException e) {
            throw new ProfileSerializer.SerializationException(Strings.concat("Unable to deserialize profile! ", s), e);
        }
    }
}
