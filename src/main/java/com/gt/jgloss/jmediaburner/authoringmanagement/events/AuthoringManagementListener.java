package com.gt.jgloss.jmediaburner.authoringmanagement.events;

/**
 * An AuthoringManagementListener provides callback functions for files that are being
 * transcoded (encoded or decoded) and the authoring projects that are taking place. Once a
 * AuthoringManagementListener is added to a transcoding management class, it will caputre all
 * of the threaded processes that the transcoder manager started and stopped.
 */
public interface AuthoringManagementListener{

    public void onProjectStarted(String projectName);

    public void onProjectCancelled(String projectName);

    public void onProjectFinished(String projectName);

    public void onFileTranscodingStarted(String f);

    public void onFileTranscodingProgress(String f, String p);

    public void onFileTranscodingError(String f, String err);

    public void onFileTranscodingCancelled(String f);

    public void onFileTranscodingFinished(String f);

    public void onAuthoingStarted(String f);

    public void onAuthoringProgress(String f, String p);

    public void onAuthroingError(String f, String err);

    public void onAuthoringFinished(String f);

    public void onAuthoringCancelled(String f);
}
