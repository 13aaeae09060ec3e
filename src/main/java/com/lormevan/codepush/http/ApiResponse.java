package com.lormevan.codepush.http;

/**
 * The code-push server's JSON answer: code 0 is ok, msg says why not, data holds the release.
 */
public class ApiResponse {
    private int code;
    private String msg;
    private Model data;

    /**
     * Only getters: once parsed, a response is only read.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Model getData() {
        return data;
    }
}
