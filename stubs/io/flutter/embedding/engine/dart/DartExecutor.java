/* Stand-in for the Flutter engine's DartExecutor: the in-memory messenger, whose Dart side is played by a listener (the start command or a test). */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
    /** Receives what the platform sends to Dart. */
    public interface DartListener {
        void onMessage(String channel, String method, Object arguments);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartListener dartListener;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, String method, Object arguments) {
        // With no listener the message is lost; Flutter buffers messages for a Dart channel until
        // its handler is set.
        if (dartListener != null) {
            dartListener.onMessage(channel, method, arguments);
        }
    }

    public void setDartListener(DartListener listener) {
        dartListener = listener;
    }

    /** A call from the Dart side; a channel without handler answers notImplemented. */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
