package com.bradero.client.types;

/** An error object of a JSON-RPC or OAuth reply: its code and message. */
public class GenericError {

    private int code = -1;
    private String message;

    public GenericError() {
    }

    public GenericError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** An error reply carries a code other than 0. */
    public boolean isFaulty() {
        return code != 0;
    }

    @Override
    public String toString() {
        return "GenericError{code=" + code + ", message='" + message + "'}";
    }
}
