package com.gt.jgloss.jmediaburner.authoringmanagement.events;

/**
 * An AuthoringManagementListener provides callback functions for files that are being
 * transcoded (encoded or decoded) and the authoring projects that are taking place. Once a
 * AuthoringManagementListener is added to a transcoding management class, it will caputre all
 * of the threaded processes that the transcoder manager started and stopped.
 */
public interface AuthoringManagementListener{

    /**
     * Each event carries only a name string, so a listener tells concurrent projects, files or
     * authoring runs apart by that name alone.
     */
    public void onProjectStarted(String projectName);

    public void onProjectCancelled(String projectName);

    public void onProjectFinished(String projectName);

    public void onFileTranscodingStarted(String fileName);

    /**
     * Progress arrives as a String in whatever form the sender reports; no numeric range is
     * enforced by this interface.
     */
    public void onFileTranscodingProgress(String fileName, String progress);

    public void onFileTranscodingError(String fileName, String error);

    public void onFileTranscodingCancelled(String fileName);

    public void onFileTranscodingFinished(String fileName);

    public void onAuthoingStarted(String name);

    public void onAuthoringProgress(String name, String progress);

    public void onAuthroingError(String name, String error);

    public void onAuthoringFinished(String name);

    public void onAuthoringCancelled(String name);
}
