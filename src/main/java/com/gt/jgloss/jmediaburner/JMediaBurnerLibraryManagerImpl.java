/*
 * Keeps the state of one project (type, name and file list) and coordinates an authoring, an image
 * and a burning manager that each instance creates through their factories. burnVideoDVD runs the
 * pipeline: it authors the project files, writes an ISO under APPDATA unless one is already there,
 * then burns that ISO, firing library events at each stage. Subsystem listener registration is
 * forwarded to the matching manager, and only library-level listeners are held here. Callers are
 * expected to call createNewProject, then addFileToBurningProject, then burnVideoDVD.
 */
package com.gt.jgloss.jmediaburner;

import com.gt.jgloss.jmediaburner.authoringmanagement.AuthoringManager;
import com.gt.jgloss.jmediaburner.authoringmanagement.AuthoringManagerFactory;
import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.BurningManager;
import com.gt.jgloss.jmediaburner.burningmanagement.BurningManagerFactory;
import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.jmediaburner.events.JMediaBurnerLibraryListener;
import com.gt.jgloss.jmediaburner.imagemanagement.ImageManager;
import com.gt.jgloss.jmediaburner.imagemanagement.ImageManagerFactory;
import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class JMediaBurnerLibraryManagerImpl implements JMediaBurnerLibraryManager{
    /**
     * Grows one slot at a time; listeners are notified in registration order, and a listener
     * registered twice is notified twice.
     */
    private Vector<JMediaBurnerLibraryListener> libListeners=new Vector<>(1,1);
    private Vector<File> projectFiles;
    /**
     * Together with the "Unnamed" name below, -1 means no project yet; burnVideoDVD requires both
     * values to have been replaced.
     */
    private int projectType=-1;
    private String projectName="Unnamed";
    /**
     * Each facade instance owns its own three managers, so listeners registered on one instance
     * are not seen by another.
     */
    private AuthoringManager authoringManager=AuthoringManagerFactory.getNewInstance();
    private ImageManager imageManager=ImageManagerFactory.getNewInstance();
    private BurningManager burningManager=BurningManagerFactory.getNewInstance();

    public JMediaBurnerLibraryManagerImpl(){
        projectFiles=new Vector<>(1,1);
    }
    /**
     * projectFiles is not cleared here, so files added before this call stay in the list for the
     * new project.
     */
    public void createNewProject(int type,String name){
        projectType=type;
        projectName=name;
        fireProjectCreated(type,name);
    }
    public void registerJMediaBurnerLibraryListener(JMediaBurnerLibraryListener aListener) {
        libListeners.add(aListener);
    }
    /**
     * The listener is held by the authoring manager, not by this class.
     */
    public void registerAuthoringManagementListener(AuthoringManagementListener aml){
        authoringManager.registerAuthoringManagementListener(aml);
    }
    public void registerImageManagementListener(ImageManagementListener iml){
        imageManager.addImageManagementListener(iml);
    }
    public void registerBurningManagementListener(BurningManagementListener bml){
        burningManager.registerBurningManagementListener(bml);
    }
    /**
     * Existence is checked only at add time; the same path added twice is stored twice.
     */
    public void addFileToBurningProject(String fileNameAndPath){
        File f=new File(fileNameAndPath);
        if(f.exists()){
            projectFiles.add(f);
            fireFileAddedToProject(fileNameAndPath);
        }else{
            fireAddFileError(fileNameAndPath, "Error opening file. Unable to Locate the Specified File!!");
        }
    }
    /**
     * Matches against getAbsolutePath, so the argument must be the absolute form: a file added as
     * "a.mp4" is stored relative, and passing "a.mp4" here compares it to the full path and finds
     * no match. Only the first match is removed.
     */
    public void removeFileToBurningProject(String fileNameAndPath){
        for (int i=0;i<projectFiles.size();i++){
            File curFile=projectFiles.get(i);
            if(curFile.getAbsolutePath().equals(fileNameAndPath)){
                projectFiles.remove(i);
                fireFileRemovedFromProject(fileNameAndPath);
                break;
            }
        }
    }
    public void burnVideoDVD(String opticalDriveLetter,int region) throws NullPointerException,FileNotFoundException,IOException{
        // A project named "unnamed" in any letter case also fails this check, because
        // equalsIgnoreCase treats it as the default name.
        if(!projectName.equalsIgnoreCase("Unnamed")&&projectType!=-1){
            fireProjectStarted(projectName);
            fireProjectStageChanged("authoring");
            // Copies the Vector into the array form that authorVideoDVD takes; an empty project
            // gives a zero-length array.
            File[] filesToBurn=new File[projectFiles.size()];
            for(int i=0;i<projectFiles.size();i++){
                filesToBurn[i]=projectFiles.get(i);
            }
            // If authoring throws, the exception leaves this method, so no later stage event and
            // no finished event are fired.
            authoringManager.authorVideoDVD(projectName, filesToBurn, region);
            fireProjectStageChanged("creating image");
            //only write the image if it does not already exist
            if(!new File(System.getenv("APPDATA")+File.separator+projectName+".iso").exists()){
                imageManager.writeImage(System.getenv("APPDATA")+File.separator+projectName+"DVDDIR", System.getenv("APPDATA")+File.separator+projectName+".iso", projectName);
            }
            fireProjectStageChanged("burning dvd");
            // Switches the burner to DVD media before the burn.
            burningManager.setMediaToDvdType(true);
            // The ISO path is APPDATA, then the file separator, then the name plus .iso; for a
            // project named FirstProject that is <APPDATA>\FirstProject.iso on Windows.
            burningManager.executeBurnImage(opticalDriveLetter, System.getenv("APPDATA")+File.separator+projectName+".iso");
            
            System.out.println(System.getenv("APPDATA")+File.separator+projectName+".iso");
            fireProjectFinished(projectName);
        }else{
            // NullPointerException is used here as the no-project signal that callers catch.
            throw new NullPointerException("Project Has Not been Created. Create A project before attempting burning");
        }
    }
    /**
     * This and the other CD and DVD operations below are not implemented and throw
     * UnsupportedOperationException.
     */
    public void burnVideoDVDfromImage() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void ripVideoDVD() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void burnDataDVD() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void createDVDImage() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
    public void burnMusicCD() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void burnMusicCDfromImage() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void ripMusicCD() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void burnDataCD() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void createCDImage() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    /**
     * Each fire method walks libListeners by index; a listener that throws stops the remaining
     * notifications and passes the exception to the caller.
     */
    public void fireFileAddedToProject(String fileNameAndPath){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onFileAddedToProject(fileNameAndPath);
        }
    }
    public void fireFileRemovedFromProject(String fileNameAndPath){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onFileRemovedFromProject(fileNameAndPath);
        }
    }
    public void fireProjectStarted(String name){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onCompleteProjectStarted(name);
        }
  }
    public void fireProjectFinished(String name){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onCompleteProjectFinished(name);
        }
  }
    public void fireProjectStageChanged(String stage){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onProjectStageChange(stage);
        }
    }
    public void fireProjectCreated(int type,String name){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onProjectCreated(type, name);
        }
    }
    public void fireAddFileError(String filename,String error){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onAddFileError(filename, error);
        }
    }
    public void fireProjectCancelled(String projectName){
        for (int i=0;i<libListeners.size();i++){
            libListeners.get(i).onCompleteProjectCancelled(projectName);
        }
    }
    /**
     * Authoring is cancelled by project name, but the burning manager is cancelled without a name;
     * the cancelled event is fired after both.
     */
    public void cancelBurning(String projectName){
        authoringManager.cancelAuthoring(projectName);
        burningManager.cancelBurning();
        fireProjectCancelled(projectName);
    }
}
