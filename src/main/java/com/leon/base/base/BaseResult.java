package com.leon.base.base;

/**
 * The server's plain reply: code 0 means success, otherwise msg tells why not.
 */
public class BaseResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
