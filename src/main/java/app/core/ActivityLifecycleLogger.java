/*
 * Implements Android's activity lifecycle callbacks for an Application. The platform calls one
 * method each time an activity is created, started, resumed, paused, stopped, saves its state or
 * is destroyed.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every callback only hands its arguments to Intrinsics.checkNotNullParameter and does nothing else, so registering it
 * adds no logging or state.
 */
public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    /**
     * This runs first for each activity. savedInstanceState is not checked because it is null on a
     * fresh start and only set when the activity is recreated.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // outState is declared non-null, unlike the Bundle in onActivityCreated, so it gets its
        // own check.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
