package com.amap.api.col.navi;

/**
 * A failed request of the navigation network layer; a() is the error text.
 */
public class mg extends NetworkException {

    public mg(String message) {
        super(message);
    }

    public String a() {
        return getMessage();
    }
}
