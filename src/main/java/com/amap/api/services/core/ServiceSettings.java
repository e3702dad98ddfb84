/*
 * A single shared settings object whose values are fixed final fields: 20000 ms (20 s) for both
 * timeouts and protocol 2. There are no setters, so the getters always return these values.
 */
package com.amap.api.services.core;

/**
 * The services' request settings: timeouts in ms and the protocol (1 HTTP, 2 HTTPS).
 */
public class ServiceSettings {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object.
     */
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private final int soTimeOut = 20000;
    private final int connectionTimeOut = 20000;
    private final int protocol = 2;

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public int getSoTimeOut() {
        return soTimeOut;
    }

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public int getProtocol() {
        return protocol;
    }
}
