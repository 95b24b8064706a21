/*
 * Keeps one process-wide stack of activities that screens add themselves to and remove themselves
 * from, and finishes them by class or all at once. Class checks use exact equality, so subclasses
 * of the given class never match.
 */
package com.velrano.util.tool;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Looping over a copy lets the stack change while the loop runs, for instance when a
        // finishing activity calls removeActivity.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类以外的所有 Activity
     */
    public void finishOtherActivities(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void exitApp(Context context) {
        // The stack is emptied before finishing, so later removeActivity calls from these
        // activities find nothing and it stays empty.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
