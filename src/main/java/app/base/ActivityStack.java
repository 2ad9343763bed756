/*
 * Holds one shared stack of activities plus a title for each activity, created lazily by
 * getInstance on its first call.
 */
package app.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> activityStack;
    public static ActivityStack instance;

    public Map<Activity, String> activityTitles;

    public ActivityStack() {
        activityStack = new Stack<>();
        activityTitles = new HashMap<>();
    }

    /**
     * Synchronized so two threads racing on the first call build a single instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


}
