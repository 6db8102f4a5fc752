/*
 * Stands in for com.parse.FindCallback of the Parse SDK: told on the main thread of the rows a
 * query found, or of its error (then the rows are null).
 */
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {

    void done(List<T> objects, ParseException e);
}
