package com.gt.jgloss.jmediaburner.imagemanagement;

import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;
import com.gt.jgloss.jmediaburner.imagemanagement.natives.CDIMAGEwrapper;

import java.io.File;
import java.util.Vector;

/**
 * An imageManager has a general task to fulfull... that of assisting in creation of 
 * images from file inputs.
 */
public class ImageManagerImpl implements ImageManager{

    // Listeners that receive the image events fired by this manager.
    Vector<ImageManagementListener> imageML = new Vector<ImageManagementListener>(1,1);

    Vector<File> ImageFiles;
    
    /**
     * Each manager owns its own wrapper, so image-creation events from one manager never reach
     * another manager's listeners.
     */
    CDIMAGEwrapper CIM = new CDIMAGEwrapper();
    
    /** Creates a new instance of ImageManager */
    public ImageManagerImpl() {
        ImageFiles = new Vector<File>(1,1);
    }

    public void addImageManagementListener(ImageManagementListener aListener){
        // The listener goes to both lists. The local list receives file added and removed events,
        // and the wrapper's list receives its image-creation events.
        imageML.add( aListener );
        CIM.addImageManagementListener( aListener );
    }
    
    public void addFileToCurrentImage(File aFile){
        // Duplicates are kept, so the same file may be listed twice.
        ImageFiles.add( aFile );
        fireFileAddedToImage( aFile );
    }
    
    public void removeFileFromImage(String fileName){
        // Matching is by file name only, not by path, and only the first match is removed.
        for(int i = 0; i < ImageFiles.size(); i++){
            if( ImageFiles.get( i ).getName().equals( fileName ) ){
                ImageFiles.remove( i );
                break;
            }
        }
        // Fired even when no file matched, so a listener cannot assume anything was removed.
        fireFileRemovedFromImage( fileName );
    }
    
    public void writeImage(String outputFolder, String imageName){
        // Does nothing.
    }
    
    public void fireFileAddedToImage(File aFile){ // Used to fire events about files that are added to the image.
        for(int i = 0; i < imageML.size(); i++){
            imageML.get( i ).onFileAddedToCurrentImage( aFile );
        }
    }
    
    public void fireFileRemovedFromImage(String fileName){ // Used to fire events about files that are removed from the image.
        for(int i = 0; i < imageML.size(); i++){
            imageML.get( i ).onFileRemovedFromCurrentImage( fileName );
        }
    }

    public void writeImage(String inputFolder, String outputFolder, String imageName) {
        CIM.createImage( imageName, "CDIMAGE", "" + inputFolder + "", "" + outputFolder );
    }
    
}
