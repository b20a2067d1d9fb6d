/*
 * Declares what a client can do: author an audio CD or a video DVD from files under a project
 * name, register for progress events, and cancel a named run.
 */
package com.gt.jgloss.jmediaburner.authoringmanagement;

import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface AuthoringManager {

    public void authorAudioCD(String projectName, File[] filesToBeAuthored);

    public void authorVideoDVD(String projectName, File[] filesToBeAuthored, int region) throws FileNotFoundException, IOException;

    public void registerAuthoringManagementListener(AuthoringManagementListener aListener);

    public void cancelAuthoring(String name);

}
