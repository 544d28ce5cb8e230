/*
 * Callback for passing an exception to code that can handle it.
 */
package com.example.julian.endlessroll.main;

public interface ExceptionHandler {

    void onException(Exception e);

}
