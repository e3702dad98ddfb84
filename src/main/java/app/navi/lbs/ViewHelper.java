/*
 * Records method calls made on a host before it is ready and replays them later through
 * reflection. handleFallback must be called directly from the method being deferred, because it
 * reads that method's name from the stack. init then searches the host's public methods for that
 * name and argument count, and invokes the first one that accepts the arguments. Calls replay in
 * recording order. Only the most recent host is kept, so every recorded call goes to it.
 */
package app.navi.lbs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the widget calls that reach the widget layer before its widgets exist (they are made once
 * the map has loaded) and replays them, in order, once they do.
 */
public final class ViewHelper {
    private final List<Object[]> calls = new ArrayList<>();
    private Object host;

    /** Keeps the calling method of the host, by name, with its arguments. */
    public void handleFallback(Object host, Object... args) {
        this.host = host;
        // Stack index 1 is the frame that called handleFallback, since index 0 is this method
        // itself.
        calls.add(new Object[]{new Throwable().getStackTrace()[1].getMethodName(), args});
    }

    /** Calls each kept method again on the host (a public method of that name and arity). */
    public void init() {
        for (Object[] call : calls) {
            Object[] args = (Object[]) call[1];
            for (Method method : host.getClass().getMethods()) {
                if (method.getName().equals(call[0]) && method.getParameterCount() == args.length) {
                    try {
                        method.invoke(host, args);
                        break;
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        // Not this overload: the arguments are of other types.
                    }
                }
            }
        }
        // Clearing after the replay means each recorded call runs at most once.
        calls.clear();
    }
}
