/*
 * Stands in for com.parse.ParseQuery of the Parse SDK, a small working replacement for the
 * Parse backend: a query for all the rows of a class, read from <folder>/<class>.json (a JSON
 * array of objects) in the folder that the system property parse.folder names. With no folder,
 * no file or no array there, the query fails with a ParseException, as with a server that cannot
 * be reached.
 */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ParseQuery<T extends ParseObject> {

    private final String className;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    /** Reads the rows on a worker thread; the callback is told on the main thread. */
    public void findInBackground(final FindCallback<T> callback) {
        new Thread() {
            public void run() {
                List<T> rows = null;
                ParseException error = null;
                try {
                    rows = find();
                } catch (ParseException e) {
                    error = e;
                }
                final List<T> found = rows;
                final ParseException failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        callback.done(found, failure);
                    }
                });
            }
        }.start();
    }

    @SuppressWarnings("unchecked")
    private List<T> find() throws ParseException {
        String folder = System.getProperty("parse.folder");
        if (folder == null) {
            throw new ParseException("No Parse folder set", null);
        }
        File file = new File(folder, className + ".json");
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<T> rows = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                rows.add((T) new ParseObject(array.getJSONObject(i)));
            }
            return rows;
        } catch (IOException e) {
            throw new ParseException("Cannot read " + file, e);
        } catch (JSONException e) {
            throw new ParseException("Cannot read " + file, e);
        }
    }
}
