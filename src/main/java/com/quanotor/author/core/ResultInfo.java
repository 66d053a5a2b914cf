package com.quanotor.author.core;

/**
 * Result of an author call: a code and a message for the user.
 */
public class ResultInfo {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
