package com.gt.jgloss.jmediaburner.burningmanagement.events;

/**
 * Allows a GUI or GUI-less class to register to any BurningManagers to recieve callback 
 * updates when events happen.
 */
public interface BurningManagementListener {
    
    /**
     * The operation name is the name the native executor assigned to the burn thread. The wrappers
     * pass it through unchanged.
     */
    public void onBurningStarted( String burnOperationName );
    
    public void onBurningError( String burnOperationName, String error );
    
    public void onBurningProgress( String burnOperationName, String progress );
    
    public void onBurningFinished( String burnOperationName );
    
    public void onBurningCancelled( String burnOperationName );
}
