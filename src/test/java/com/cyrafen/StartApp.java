/*
 * Runs the app as a scripted session: it builds MainActivity, prints every message Java sends
 * toward Dart, then executes each step of the "steps" system property in order. A step is "call
 * channel method [json]", "screen class [json extras]", "tap viewId", "wait seconds" or "result";
 * any other step is skipped without the follow-up work. After each recognised step the main looper
 * is idled. Activities the app asked to start are then built and made current, and the visible
 * texts of the current screen and of any showing dialog are printed. The test asserts nothing and
 * passes unless a step throws.
 */
package com.cyrafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): boots the app under Robolectric, then plays the Dart side and the
 * user with the steps of the "steps" property, separated by ";".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The activity that taps, results and text dumps act on; it is replaced by screen steps and by
     * every activity the app starts.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        current = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + current.getClass().getName());
        DartExecutor dart = ((MainActivity) current).getFlutterEngine().getDartExecutor();
        dart.setDartListener((channel, method, args) -> System.out.println("dart <- " + channel + " " + method + " " + args));
        // With the property unset the split yields one empty step, whose first word "" falls to
        // default and is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            // A limit of 4 keeps the JSON argument of call in one piece even when it has spaces:
            // "call ch m {"a": 1}" gives ch, m and {"a": 1}.
            String[] words = step.trim().split(" ", 4);
            switch (words[0]) {
                case "call":
                    // The JSON is parsed and turned into plain Java collections so the handler
                    // sees what the Flutter codec would give it.
                    dart.callFromDart(words[1], words[2], words.length > 3 ? toJava(new JSONTokener(words[3]).nextValue()) : null, new Printer());
                    break;
                case "screen":
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(words[1]));
                    if (words.length > 2) {
                        // The step is split again with a limit of 3, because the 4-way split would
                        // cut extras such as {"x": 1, "y": 2} after the class name's following
                        // word.
                        putExtras(intent, new JSONObject(step.trim().split(" ", 3)[2]));
                    }
                    current = Robolectric.buildActivity(Class.forName(words[1]).asSubclass(Activity.class), intent).setup().get();
                    break;
                case "tap":
                    int id = current.getResources().getIdentifier(words[1], "id", current.getPackageName());
                    View view = current.findViewById(id);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // The dialog is searched only when the screen lacks the view, so an id present
                    // in both resolves to the screen's view.
                    if (view == null && dialog != null) {
                        view = dialog.findViewById(id);
                    }
                    // Prints performClick's boolean, which is true when a click listener ran; a
                    // view found in neither place prints "no view".
                    System.out.println(view == null ? "no view " + words[1] : "tap " + words[1] + " " + view.performClick());
                    break;
                case "wait":
                    // Seconds may be fractional: "wait 2.5" gives 2500 ms, which is slept for 1000
                    // ms and then stepped in 25 slices of 100 ms.
                    long millis = (long) (Double.parseDouble(words[1]) * 1000);
                    // Background threads (e.g. a server check) get real time too, a second at most.
                    Thread.sleep(Math.min(millis, 1000));
                    // A tenth of a second at a time, so that what other loopers (an SDK's callback
                    // HandlerThread) hand back and forth with the main looper goes on meanwhile.
                    for (long done = 0; done < millis; done += 100) {
                        ShadowLooper.idleMainLooper(Math.min(100, millis - done), java.util.concurrent.TimeUnit.MILLISECONDS);
                        // Every live HandlerThread's looper is idled too, so callbacks an SDK
                        // posts on its own thread run, and their replies reach the main looper in
                        // the next slice.
                        for (Thread thread : Thread.getAllStackTraces().keySet()) {
                            Looper looper = thread instanceof HandlerThread ? ((HandlerThread) thread).getLooper() : null;
                            if (looper != null && thread.isAlive()) {
                                shadowOf(looper).idle();
                            }
                        }
                    }
                    break;
                case "result":
                    Intent data = shadowOf(current).getResultIntent();
                    System.out.println("result " + shadowOf(current).getResultCode() + " " + (data == null ? null : data.getExtras()));
                    break;
                default:
                    // continue skips the idle, activity and text handling below, so unknown steps
                    // print nothing.
                    continue;
            }
            ShadowLooper.idleMainLooper();
            openStartedActivities();
            printTexts();
        }
    }

    private void openStartedActivities() {
        Intent next;
        // Loops until the started-activity queue is empty, so a chain of activities started during
        // setup is followed and current ends as the last one built.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                // An implicit intent (e.g. the package installer's) names no class: "no activity".
                Class<? extends Activity> type = Class.forName(next.getComponent() == null ? "" : next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                // An activity that finished itself during setup still becomes current and is
                // marked "(finished)".
                System.out.println("started " + type.getName() + (current.isFinishing() ? " (finished)" : ""));
            } catch (ClassNotFoundException e) {
                System.out.println("no activity " + next);
            }
        }
    }

    private void printTexts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is no longer showing is skipped.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (!texts.isEmpty()) {
            System.out.println("texts " + texts);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone views are skipped with their whole subtree, and empty TextViews add
        // nothing. The walk is depth-first in child order, which is the order printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void putExtras(Intent intent, JSONObject json) throws Exception {
        Bundle extras = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            // For example, {"n": 2, "r": 1.5, "s": null} gives int 2, double 1.5 and the string
            // "null"; a value too large for int falls to putDouble.
            if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                extras.putDouble(key, ((Number) value).doubleValue());
            } else {
                extras.putString(key, String.valueOf(value));
            }
        }
        intent.putExtras(extras);
    }

    /** JSON as the Flutter codec hands it to Java: maps, lists and boxed values. */
    private static Object toJava(Object json) throws Exception {
        // Recurses through objects and arrays, and JSONObject.NULL becomes null, so map values and
        // list items may be null. Other leaves pass through as the parser produced them.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * Prints each reply on one line, appending error details only when they are present.
     */
    private static final class Printer implements MethodChannel.Result {
        @Override
        public void success(Object result) {
            System.out.println("success " + result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            System.out.println("error " + errorCode + " " + errorMessage + (errorDetails == null ? "" : " " + errorDetails));
        }

        @Override
        public void notImplemented() {
            System.out.println("notImplemented");
        }
    }
}
