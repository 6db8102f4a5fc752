/*
 * Stands in for com.parse.ParseObject of the Parse SDK: one row of a class, read by the
 * stand-in's ParseQuery from a JSON object. A missing key reads as 0, null or false.
 */
package com.parse;

import org.json.JSONObject;

public class ParseObject {

    private final JSONObject row;

    ParseObject(JSONObject row) {
        this.row = row;
    }

    public int getInt(String key) {
        return row.optInt(key);
    }

    public String getString(String key) {
        return row.isNull(key) ? null : row.optString(key);
    }

    public boolean getBoolean(String key) {
        return row.optBoolean(key);
    }
}
