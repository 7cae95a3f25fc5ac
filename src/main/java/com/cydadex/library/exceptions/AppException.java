/*
 * Checked exception carrying only a message, delivered through AppResultCallback.onError.
 */
package com.cydadex.library.exceptions;

public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
