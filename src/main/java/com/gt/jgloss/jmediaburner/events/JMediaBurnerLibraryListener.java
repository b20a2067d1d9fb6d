/*
 * Callbacks for project events: creation with a type code, file additions and removals, a failed
 * file add with its error, stage messages, and the start, finish or cancellation of a complete
 * project.
 */
package com.gt.jgloss.jmediaburner.events;

public interface JMediaBurnerLibraryListener {
    
    public void onProjectCreated( int projectType, String projectName );
    
    public void onFileAddedToProject( String filename );
    
    public void onFileRemovedFromProject( String filename );
    
    public void onCompleteProjectStarted( String projectName );
    
    public void onProjectStageChange( String message );
    
    public void onCompleteProjectFinished( String projectName );
    
    public void onCompleteProjectCancelled( String projectName );
    
    public void onAddFileError( String file, String err );
}
