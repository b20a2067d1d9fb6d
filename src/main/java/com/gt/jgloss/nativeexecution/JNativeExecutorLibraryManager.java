package com.gt.jgloss.nativeexecution;

import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

/**
 * Runs native programs one at a time and reports what they do to its listeners.
 */
public interface JNativeExecutorLibraryManager {

    /**
     * Adding a listener that is already registered does nothing, so each callback reaches it only
     * once.
     */
    public void addListener(JNativeExecutorLibraryManagerListener aListener);

    /**
     * Runs the command and returns once the process has ended. Each line that the process
     * writes, on stdout or stderr, ended by \n or \r, comes as onExecutionProgress; then
     * onExecutionFinished, onExecutionError or onExecutionTerminated.
     */
    public void execute(String name, String[] command);

    /**
     * Stops the process that this manager is running, whatever its name. Does nothing when none runs.
     */
    public void cancelExecution(String name);
}
