package com.gt.jgloss.jmediaburner.imagemanagement;

import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;

import java.io.File;

/**
 * An imageManager has a general task to fulfull... that of assisting in creation of 
 * images from file inputs.
 */
public interface ImageManager {

    public void addImageManagementListener( ImageManagementListener aListener );
    
    public void addFileToCurrentImage( File aFile );
    
    public void removeFileFromImage( String fileName );
    
    /**
     * Only the three-argument overload below takes an inputFolder naming where the image contents
     * come from.
     */
    public void writeImage( String outputFolder, String imageName );
    
    public void writeImage( String inputFolder, String outputFolder, String imageName );
}
