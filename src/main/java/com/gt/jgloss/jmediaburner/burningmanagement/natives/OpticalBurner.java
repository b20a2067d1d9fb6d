package com.gt.jgloss.jmediaburner.burningmanagement.natives;

import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;

import java.util.Vector;

/**
 * A Burner allows classes or GUIs to interface with writable media such as CD-R/RW
 * or DVD-R/RW disks. There are standard methods that the burner classes must obey.
 */
public interface OpticalBurner {

    public void executeBurn( String writableDriveLetter, String imageNameAndPath );
    
    public void addBurningManagementListener( BurningManagementListener aListener );
    
    public void cancelBurning();
    
    /**
     * This method and putListeners let a caller move the registered listeners from one burner to a
     * replacement burner.
     */
    public Vector fetchAllListeners();

    public void putListeners( Vector listeners );
}
