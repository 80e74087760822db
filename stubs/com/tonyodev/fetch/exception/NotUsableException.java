/* Stand-in for the Fetch download library's NotUsableException (not served): a released instance was used; it carries an error code. */
package com.tonyodev.fetch.exception;

public class NotUsableException extends RuntimeException {

    public final int code;

    public NotUsableException(String message, int code) {
        super(message);
        this.code = code;
    }
}
