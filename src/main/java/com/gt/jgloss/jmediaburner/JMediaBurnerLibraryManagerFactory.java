/*
 * Returns a new JMediaBurnerLibraryManagerImpl on each call; no instance is cached or shared.
 */
package com.gt.jgloss.jmediaburner;

public class JMediaBurnerLibraryManagerFactory {
    public static JMediaBurnerLibraryManager getNewInstance(){
        return new JMediaBurnerLibraryManagerImpl();
    }
}
