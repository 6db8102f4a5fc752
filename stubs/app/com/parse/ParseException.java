/*
 * Stands in for com.parse.ParseException of the Parse SDK (outside code that can't be had
 * here): why a query failed. The stand-in's ParseQuery gives one when it cannot read the rows,
 * as the SDK does when the server cannot be reached.
 */
package com.parse;

public class ParseException extends Exception {

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
