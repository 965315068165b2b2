/*
 * Stand-in for the PDF library's script exception, written for this project (stubs/, see README).
 */
package com.etymon.pj.exception;

public class PjScriptException extends Exception {

    public PjScriptException(String message) {
        super(message);
    }
}
