/*
 * Hands out a new, unshared JNativeExecutorLibraryManagerImpl on each call.
 */
package com.gt.jgloss.nativeexecution;

public class JNativeExecutorLibraryManagerFactory {
    public static JNativeExecutorLibraryManager createNewInstance(){
        return new JNativeExecutorLibraryManagerImpl();
    }
}
