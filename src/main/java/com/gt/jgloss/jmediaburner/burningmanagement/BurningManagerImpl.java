package com.gt.jgloss.jmediaburner.burningmanagement;

import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.natives.CDBURNwrapper;
import com.gt.jgloss.jmediaburner.burningmanagement.natives.DVDBURNwrapper;
import com.gt.jgloss.jmediaburner.burningmanagement.natives.OpticalBurner;

import java.util.Vector;

/**
 * Default BurningManager that delegates burning to a CD or DVD burner wrapper,
 * depending on the selected media type.
 * 
 * @see BurningManager
 * @see BurningManagerFactory
 */
public class BurningManagerImpl implements BurningManager{

    private boolean dvdType = false;
    
    private OpticalBurner burner;
    
    public BurningManagerImpl() {
        // dvdType is still false here, so the first burner is always the CD wrapper.
        burner = getBurnerInstance(); // Default to CD type.
    }
    
    public void setMediaToDvdType( boolean typeVal ){
        dvdType = typeVal;
        // The listener vector is taken from the old burner before it is replaced, so listeners
        // registered earlier keep receiving events from the new wrapper. A new wrapper is built on
        // every call, even when the type is unchanged.
        Vector tempListeners = burner.fetchAllListeners();
        burner = getBurnerInstance();
        burner.putListeners( tempListeners );
    }
    
    /**
     * Adds a BurningManagementListener that will receive callbacks when burning is taking
     * place.
     * 
     * @param bml BurningManagementListener
     */
    public void registerBurningManagementListener( BurningManagementListener bml ){
        burner.addBurningManagementListener( bml );
    }    
    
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
    public void executeBurnImage( String opticalDriveLetter, String pathToImageFile ){
        burner.executeBurn( opticalDriveLetter, pathToImageFile );
    }
    
    public void cancelBurning(){
        burner.cancelBurning();
    }
    
    /**
     * The choice reads the dvdType field, so setMediaToDvdType must assign the field before
     * calling this.
     */
    private OpticalBurner getBurnerInstance(){
        if( dvdType == false ){
            return new CDBURNwrapper(); // creates an instance of the CDBURN dynamic library wrapper.
        }else{
            return new DVDBURNwrapper(); // creates an instance of the DVDBURN dynamic library wrapper.
        }
    }
}
