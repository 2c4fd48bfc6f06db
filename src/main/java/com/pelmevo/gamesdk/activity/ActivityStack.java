/*
 * Keeps one lazily created, process-wide stack of the SDK's activities so any screen can finish
 * one entry, read the newest one, or close them all. Callers push or insert activities, peek
 * returns the last element, and finishAll keeps finishing whatever is on top until the list is
 * empty.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * SDK 所有Activity堆栈管理
 *
 */
public class ActivityStack {

    /**
     * Created on the first push or insert; every reader treats null the same as empty.
     */
    private Stack<Activity> activities;

    private static ActivityStack instance = null;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Position counts from the bottom, so 0 is the oldest entry; a value outside 0..size-1 makes
     * Stack.get throw.
     */
    public void finishAt(int position) {
        if (activities == null || activities.size() <= 0) {
            return;
        }
        Activity activity = activities.get(position);
        if (activity != null) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void insert(Activity activity, int position) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(position, activity);
    }

    public Activity peek() {
        if (activities != null
                && activities.size() >= 1) {
            return activities.lastElement();
        }
        return null;
    }

    public void finish(Activity activity) {
        if (activities == null || activities.size() <= 0) {
            return;
        }
        if (activity != null) {
            // For a BaseActivity, its own finishAll runs before the activity is finished and
            // removed from this stack.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).finishAll();
            }
            activity.finish();
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (activities != null) {
            while (activities.size() > 0) {
                Activity all = peek();
                if (all == null) {
                    break;
                }
                finish(all);
            }
        }
    }

}
