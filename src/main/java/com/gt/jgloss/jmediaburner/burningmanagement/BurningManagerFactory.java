package com.gt.jgloss.jmediaburner.burningmanagement;

/**
 * To encapsulate the construction logic of the BurningManagers used by JMediaBurner,
 * a BurningManagerFactory class is used. By default, each call to <code>getNewInstance()</code> will
 * return a fresh <code>BurningManagerImpl</code>. To obtain a BurningManagerImpl, simply call the 
 * static getNewInstance method as follows:<br><br>
 * 
 * <blockquote>
 * <pre>
 *      BurningManager burner = BurningManagerFactory.getNewInstance();
 * </pre>
 * </blockquote>
 * 
 * @see BurningManager
 */
public class BurningManagerFactory {
    
    /**
     * Will return a new BurningManagerImpl instance.
     */
    public static BurningManager getNewInstance(){
        // Nothing is cached. Each call builds a separate manager, and with it a new CD burner
        // wrapper, so listeners registered on one manager are never seen by another.
        return new BurningManagerImpl();
    }
}
