package com.gt.jgloss.nativeexecution.events;

/**
 * Receives the callbacks of a JNativeExecutorLibraryManager for each native process it runs.
 * The name is the one given to execute.
 */
public interface JNativeExecutorLibraryManagerListener {

    /**
     * Fired only once the process has started; a start failure gives onExecutionError alone.
     */
    public void onExecutionStarted(String name);

    public void onExecutionError(String name, String error);

    public void onExecutionProgress(String name, String progress);

    public void onExecutionProgress(String name, int progress);

    public void onExecutionFinished(String name);

    public void onExecutionTerminated(String name);
}
