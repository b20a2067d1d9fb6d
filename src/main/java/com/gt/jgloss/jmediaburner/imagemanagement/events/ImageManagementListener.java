/*
 * Callback contract for image builds, keyed by image name, and for changes to the current image's
 * file list.
 */
package com.gt.jgloss.jmediaburner.imagemanagement.events;

import java.io.File;

/**
 * All the image creation event listeners should implement this interface 
 */
public interface ImageManagementListener {
    
    public void onImageCreationStarted(String ImageName);
    public void onImageCreationError(String ImageName,String errorMsg);
    public void onImageCreationProgress(String ImageName,String msg);
    public void onImageCreationFinished(String ImageName);
    
    /**
     * Additions pass the File itself; removals pass only its path string.
     */
    public void onFileAddedToCurrentImage(File fileAdded);
    public void onFileRemovedFromCurrentImage(String filePathRemoved);
}
