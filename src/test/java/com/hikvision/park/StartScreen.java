/*
 * Runs as a JUnit test only to launch one screen by hand. It builds an Intent from system
 * properties and drives the activity through its lifecycle, with network answers delivered on the
 * main looper. It then waits about two seconds while idling that looper and prints the title,
 * every visible text in the view tree and the latest toast. put converts each extra's typed value,
 * and print walks the views depth first.
 */
package com.hikvision.park;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;

import com.cloud.api.ApiTestSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * Not a test: the README's start command. Opens the Activity named by -Dactivity (extras as
 * -Dextras=key=value,key=value: a string, or long:12, int:3, bool:true, bean:Class:{json} (a
 * [json] list is an ArrayList); a key bundle.k goes into the Bundle extra "bundle") in its host,
 * against stubs/server started in-process with the data file's user logged in, and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Rule
    public ApiTestSupport api = new ApiTestSupport();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // answers come back on the main looper, after the first frame, as on a device
        RxAndroidPlugins.reset();
        // Without -Dactivity, the user-name edit screen opens.
        String name = System.getProperty("activity", "com.hikvision.park.user.UserNameEditActivity");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Bundle extras = new Bundle(), bundle = new Bundle();
        // The trailing comma added here makes the loop below flush the last pair as well.
        String spec = System.getProperty("extras", "") + ",";
        for (int i = 0, depth = 0, from = 0; i < spec.length(); i++) {
            char c = spec.charAt(i);
            // depth counts open braces and brackets, so a comma inside bean JSON does not split a
            // pair. For example, a=int:3,b=bean:X:{"p":1,"q":2} yields two pairs.
            depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
            if (c == ',' && depth == 0) {
                String pair = spec.substring(from, i);
                from = i + 1;
                // A piece without '=' is dropped. The key ends at the first '=', so a value may
                // itself contain '='.
                if (pair.contains("=")) {
                    String key = pair.substring(0, pair.indexOf('='));
                    put(key.startsWith("bundle.") ? bundle : extras, key.replaceFirst("^bundle\\.", ""),
                            pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        // The nested "bundle" extra is added only when at least one bundle. key was given.
        if (!bundle.isEmpty()) {
            extras.putBundle("bundle", bundle);
        }
        intent.putExtras(extras);
        // The activity is only created here, so the fragment and menu steps below run before
        // start.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // on a device the first frame builds the options menu before any answer comes over the network
        if (controller.get() instanceof FragmentActivity) {
            ((FragmentActivity) controller.get()).getSupportFragmentManager().executePendingTransactions();
        }
        // The options menu is built now, before any answer has been handled, which keeps the order
        // a device sees.
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new MenuBuilder(controller.get()));
        Activity activity = controller.start().postCreate(null).resume().visible().get();
        // Waits about two seconds of real time, idling the main looper every 100 ms so that
        // answers posted from other threads run as they arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + name + " (title: " + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void put(Bundle to, String key, String value) throws Exception {
        // When there is no ':', indexOf gives -1, so rest is the whole value.
        String rest = value.substring(value.indexOf(':') + 1);
        // A prefix that matches none of the cases, or no prefix at all, stores the whole value as
        // a string, so "a:b" stays "a:b".
        switch (value.contains(":") ? value.substring(0, value.indexOf(':')) : "") {
            case "long": to.putLong(key, Long.parseLong(rest)); break;
            case "int": to.putInt(key, Integer.parseInt(rest)); break;
            case "bool": to.putBoolean(key, Boolean.parseBoolean(rest)); break;
            case "bean":
                // The class name runs up to the next ':' and the JSON is everything after it. A
                // JSON array is read as an ArrayList of that class.
                Class<?> type = Class.forName(rest.substring(0, rest.indexOf(':')));
                String json = rest.substring(rest.indexOf(':') + 1);
                to.putSerializable(key, (Serializable) new Gson().fromJson(json,
                        json.startsWith("[") ? TypeToken.getParameterized(ArrayList.class, type).getType() : type));
                break;
            default: to.putString(key, value);
        }
    }

    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed. Empty texts are
        // left out, and each level down indents two more spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
