/*
 * Facade contract for project-based disc work: callers create a project, register listeners for
 * library, authoring, image and burning events, add or remove files, then run one operation.
 * cancelBurning stops a project by its name.
 */
package com.gt.jgloss.jmediaburner;

import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.jmediaburner.events.JMediaBurnerLibraryListener;
import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface JMediaBurnerLibraryManager {
    public void registerJMediaBurnerLibraryListener(JMediaBurnerLibraryListener aListener);
    public void registerAuthoringManagementListener(AuthoringManagementListener aml);
    public void registerImageManagementListener(ImageManagementListener iml);
    public void registerBurningManagementListener(BurningManagementListener bml);
    public void addFileToBurningProject(String fileNameAndPath);
    public void removeFileToBurningProject(String fileNameAndPath);
    /**
     * Type is one of the ProjectType codes.
     */
    public void createNewProject(int Type,String name);
    /**
     * In the implementation here, NullPointerException signals that no project was created first,
     * while checked exceptions propagate from the managers it calls.
     */
    public void burnVideoDVD(String opticalDriveLetter,int region) throws NullPointerException,FileNotFoundException,IOException;
    public void burnVideoDVDfromImage();
    public void ripVideoDVD();
    public void burnDataDVD();
    public void createDVDImage();
    
    public void burnMusicCD();
    public void burnMusicCDfromImage();
    public void ripMusicCD();
    public void burnDataCD();
    public void createCDImage();
    public void cancelBurning(String projectName);
}
