package com.quabeto.shoppingguide.network;

/**
 * A server response: status 1 with its data, or 0.
 */
public class ResponseData<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
