/*
 * Each getNewInstance call builds a fresh ImageManagerImpl; nothing is cached.
 */
package com.gt.jgloss.jmediaburner.imagemanagement;

public class ImageManagerFactory {
    
    public static ImageManager getNewInstance(){
        return new ImageManagerImpl();
    }
}
