package com.gt.jgloss.jmediaburner.burningmanagement;

import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;

/**
 * A BurningManager provides a standard manner to burn produced CD or DVD images
 * to writable media.
 */
public interface BurningManager {
    
    /**
     * Causes the underlying burning operations to be used for burning either a CD image or a 
     * DVD image to media.
     * 
     * @param typeVal
     */
    public void setMediaToDvdType( boolean typeVal );
    
    /**
     * Adds a BurningManagementListener that will receive callbacks when burning is taking
     * place.
     * 
     * @param aListener BurningManagementListener
     */
    public void registerBurningManagementListener( BurningManagementListener aListener );
    
    
    /**
     * Will execute a burn operation on a file location that is a produced ISO image. The drive letter is 
     * expected to be sufficiently written in order to queue a burn operation on. The file location must 
     * point to an existing ISO 9660 compliant image.
     * 
     * @param opticalDriveLetter
     * 
     * @param pathToImageFile absolute path to the ISO 
     * 
     */
    public void executeBurnImage( String opticalDriveLetter, String pathToImageFile );
    
    /**
     * Cancels the burn operation that is taking place.
     */
    public void cancelBurning();
}
