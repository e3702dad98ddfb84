/* Stand-in for the Flutter engine's BinaryMessenger: carries method calls between platform channels and the Dart side in memory, without codec or engine. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the platform to the Dart side. */
    void send(String channel, String method, Object arguments);
}
