/*
 * Runs a burn as a native command through a JNativeExecutorLibraryManager and relays that
 * executor's start, progress, error, finish and termination callbacks to the registered
 * BurningManagementListeners. The constructor creates the executor and registers this object as
 * its listener, so callbacks only arrive after construction. executeBurn starts the command, and
 * each onExecution method forwards to the matching private fire method.
 */
package com.gt.jgloss.jmediaburner.burningmanagement.natives;

import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManager;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManagerFactory;
import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.util.Vector;

public class CDBURNwrapper implements OpticalBurner, JNativeExecutorLibraryManagerListener{
    
    /**
     * Grows one slot at a time; putListeners can replace this vector object itself.
     */
    private Vector<BurningManagementListener> Listeners;

    private JNativeExecutorLibraryManager jne;
    
    /** Creates a new instance of CDBURNwrapper */
    public CDBURNwrapper() {
        Listeners = new Vector<BurningManagementListener>(1,1);
        jne = JNativeExecutorLibraryManagerFactory.createNewInstance();
        jne.addListener(this);
    }
    
    /**
     * The image path is also passed as execute's first argument; for drive "E" and image
     * "C:\out\a.iso" the command array is {"cdburn", "E:", "C:\out\a.iso"}.
     */
    public void executeBurn( String writableDriveLetter, String imageNameAndPath ){
        System.out.println( "CD Burning Executed." );
        jne.execute( imageNameAndPath, new String[]{ "cdburn", "" + writableDriveLetter + ":", "" + imageNameAndPath } );
    }
    
    public void addBurningManagementListener( BurningManagementListener aListener ){
        Listeners.add( aListener );
    }
    
    public void cancelBurning(){
        jne.cancelExecution( "anyname" );
    }

    public void onExecutionStarted( String ThreadAssignedName ){
        fireBurningStarted( ThreadAssignedName );
    }

    public void onExecutionError( String ThreadAssignedName, String error ){
        fireBurningError( ThreadAssignedName, error );
    }

    public void onExecutionProgress( String ThreadAssignedName, String progressString ){
        fireBurningProgress( ThreadAssignedName, progressString );
    }

    public void onExecutionFinished( String ThreadAssignedName ){
        fireBurningFinished( ThreadAssignedName );
    }

    /**
     * A terminated execution is reported to listeners as a cancelled burn.
     */
    public void onExecutionTerminated( String ThreadAssignedName ){
        fireBurningCancelled( ThreadAssignedName );
    }
    
    private void fireBurningStarted( String burnOperationName ){
        // Listeners are called in registration order on the thread that delivered the executor
        // callback; an exception from one listener keeps the later ones from being notified.
        for(int i = 0; i < Listeners.size(); i++){
            Listeners.get(i).onBurningStarted( burnOperationName );
        }
    }
    
    private void fireBurningError( String burnOperationName, String error ){
        for(int i = 0; i < Listeners.size(); i++){
            Listeners.get(i).onBurningError( burnOperationName, error );
        }
    }
    
    private void fireBurningProgress( String burnOperationName, String progress ){
        for(int i = 0; i < Listeners.size(); i++){
            Listeners.get(i).onBurningProgress( burnOperationName, progress );
        }
    }
    
    private void fireBurningFinished( String burnOperationName ){
        for(int i = 0; i < Listeners.size(); i++){
            Listeners.get(i).onBurningFinished( burnOperationName );
        }
    }
    
    private void fireBurningCancelled( String burnOperationName ){
        for(int i = 0; i < Listeners.size(); i++){
            Listeners.get(i).onBurningCancelled( burnOperationName );
        }
    }

    /**
     * Returns the live vector, not a copy, so the caller's changes affect this wrapper.
     */
    public Vector fetchAllListeners() {
        return Listeners;
    }

    /**
     * Replaces the list outright; the raw Vector is unchecked, so a non-listener element only
     * fails with ClassCastException when an event fires.
     */
    public void putListeners(Vector listeners) {
        Listeners = listeners;
    }

    /**
     * Integer progress is not forwarded; only the String overload reaches listeners.
     */
    public void onExecutionProgress(String ThreadAssignedName, int progress) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    
}
