/*
 * Runs an image build through a native executor and relays the executor's events to registered
 * ImageManagementListeners. createImage subscribes this wrapper to the executor and then starts
 * execution. Start, error, string-progress and finish callbacks each map to a matching fire
 * method, which calls every listener in turn. Termination events are not forwarded.
 */
package com.gt.jgloss.jmediaburner.imagemanagement.natives;

import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManager;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManagerFactory;
import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.util.Vector;

/**
 * Wrapper around the Cdimage tool.
 * This class runs the image creation and forwards the execution events
 * to the registered image management listeners.
 */
public class CDIMAGEwrapper implements JNativeExecutorLibraryManagerListener{
    
    /**
     * Capacity 1, growing by one per add; insertion order is what the index-based accessors and
     * the fire loops rely on.
     */
    private Vector<ImageManagementListener> IML = new Vector<ImageManagementListener>(1, 1);
    
    /**
     * Created once per wrapper and reused by every createImage call.
     */
    private JNativeExecutorLibraryManager JNE;

    public CDIMAGEwrapper() { JNE = JNativeExecutorLibraryManagerFactory.createNewInstance();}
    
    public void createImage(String ImageName,String... commandString){
        // Subscribing before execute lets callbacks raised during the run reach this wrapper.
        JNE.addListener(this);
        // The image name serves as the execution name, comes back in each callback, and is passed
        // unchanged to listeners.
        JNE.execute(ImageName, commandString);
    }
    
    public void createStandardImage(String ImageName,String InputDir,String OutputDir){
        // TODO: for the future
    }
    
    public void addImageManagementListener(ImageManagementListener aListener) {this.IML.add(aListener);}
    public int fetchListenerCount() {return this.IML.size();}
    public ImageManagementListener getListenerAtIndex(int i) {return this.IML.get(i);}
    /**
     * Later listeners shift down one index, so with three listeners, removing index 0 makes the
     * old index 2 reachable at 1.
     */
    public ImageManagementListener removeListenerAtIndex(int i) {return this.IML.remove(i);}
    
    private void fireImageCreationStarted(String ImageName){
        // Listeners run in registration order on whichever thread delivers the executor's
        // callback.
        for (int i = 0; i < this.IML.size(); i++) {this.IML.get(i).onImageCreationStarted(ImageName);}
    }
    
    private void fireImageCreationError(String ImageName,String errorMsg){
        for (int i = 0; i < this.IML.size(); i++) {this.IML.get(i).onImageCreationError(ImageName, errorMsg);}
    }
    
    private void fireImageCreationProgress(String ImageName,String msg){
        for (int i = 0; i < this.IML.size(); i++) {this.IML.get(i).onImageCreationProgress(ImageName, msg);}
    }
    
    private void fireImageCreationFinished(String ImageName){
        for (int i = 0; i < this.IML.size(); i++) {this.IML.get(i).onImageCreationFinished(ImageName);}
    }
    
    @Override
    public void onExecutionStarted(String ImageName) {
        this.fireImageCreationStarted(ImageName);
    }
    public void onExecutionError(String ImageName, String errorMsg) {
        this.fireImageCreationError(ImageName, errorMsg);
    }
    
    @Override
    public void onExecutionProgress(String ImageName, String progressMsg) {
        this.fireImageCreationProgress(ImageName, progressMsg);
    }
    @Override
    public void onExecutionFinished(String ImageName) {
        this.fireImageCreationFinished(ImageName);
    }
    @Override
    public void onExecutionTerminated(String ImageName) {
        //Do nothing
    }
    
    /**
     * Integer progress is not relayed; any call to this overload throws.
     */
    public void onExecutionProgress(String ImageName, int progress) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
