/*
 * Holds the app's files folder and a long-lived coroutine scope, and builds AppDependencies from
 * both once onCreate runs; dependencies stays null before that.
 */
package com.mrsep.ttlchanger;

import dispatch.IoDispatcher;

import kotlinx.coroutines.SupervisorKt;

import scopes.ContextScope;

import settings.AppDependencies;

import java.io.File;

/**
 * The application: its files folder, its scope, and the dependencies made when it starts.
 */
public final class TtlChangerApp {
    public final File filesDir;
    /**
     * A SupervisorJob without a parent, so one failing child does not cancel the others; with no
     * dispatcher in the context, launches use Dispatchers.Default.
     */
    public final ContextScope scope = new ContextScope(SupervisorKt.SupervisorJob(null));
    public AppDependencies dependencies;

    public TtlChangerApp(File filesDir) {
        this.filesDir = filesDir;
    }

    public void onCreate() {
        this.dependencies = new AppDependencies(this, this.scope, new IoDispatcher());
    }
}
