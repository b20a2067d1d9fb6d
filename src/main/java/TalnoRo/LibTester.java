/*
 * Runnable harness that drives the disc library and prints each event it receives. main runs only
 * testCompleteLibrary, which goes through the manager facade: it creates a project, registers this
 * object for all four listener kinds, adds one file, then burns a PAL video DVD to drive D. The
 * other public test methods call the image, CD burn, DVD burn and authoring components directly,
 * and nothing in this class calls them. Each callback writes one line to standard output, except
 * the two current-image file handlers, which do nothing.
 */
package TalnoRo;

import com.gt.jgloss.jmediaburner.JMediaBurnerLibraryManager;
import com.gt.jgloss.jmediaburner.JMediaBurnerLibraryManagerFactory;
import com.gt.jgloss.jmediaburner.ProjectType;
import com.gt.jgloss.jmediaburner.authoringmanagement.AuthoringManager;
import com.gt.jgloss.jmediaburner.authoringmanagement.AuthoringManagerFactory;
import com.gt.jgloss.jmediaburner.authoringmanagement.RegionFormat;
import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;
import com.gt.jgloss.jmediaburner.burningmanagement.natives.CDBURNwrapper;
import com.gt.jgloss.jmediaburner.burningmanagement.natives.DVDBURNwrapper;
import com.gt.jgloss.jmediaburner.events.JMediaBurnerLibraryListener;
import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;
import com.gt.jgloss.jmediaburner.imagemanagement.natives.CDIMAGEwrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LibTester implements ImageManagementListener,BurningManagementListener,AuthoringManagementListener,JMediaBurnerLibraryListener{
    /**
     * Creates an image wrapper and attaches this object before createImage, so events raised
     * during that call reach the printing handlers below; all four arguments are fixed strings.
     */
    public void CDIMAGEwrapperTester(){
        CDIMAGEwrapper cdiw=new CDIMAGEwrapper();
        cdiw.addImageManagementListener(this);
        cdiw.createImage("testimage", "CDIMAGE", "C:\\MYDVD", "C:\\MYTESTERIMAGE.iso");
    }
    /**
     * Same attach-then-run order for a CD burn; the drive is given as a bare letter and the image
     * as an absolute Windows path.
     */
    public void CDBURNtester(){
        System.out.println("CD BURN STARTED");
        CDBURNwrapper cbw=new CDBURNwrapper();
        cbw.addBurningManagementListener(this);
        cbw.executeBurn("D","C:\\MyMusic.iso");
    }
    /**
     * Mirrors CDBURNtester, using the DVD burn wrapper and a different fixed image path.
     */
    public void DVDBURNtester(){
        System.out.println("DVD BURN STARTED");
        DVDBURNwrapper dbw=new DVDBURNwrapper();
        dbw.addBurningManagementListener(this);
        dbw.executeBurn("D", "C:\\TESTDVDIMAGE.iso");
    }
    /**
     * Authors two fixed local video files as a PAL video DVD without going through the facade;
     * failures are printed and swallowed, so the method returns normally either way.
     */
    public void testDVDvideoAuthoring(){
        AuthoringManager AM=AuthoringManagerFactory.getNewInstance();
        AM.registerAuthoringManagementListener(this);
        File[] videoFiles=new File[2];
        videoFiles[0]=new File("C:\\50_cent_think_about_me.mp4");
        videoFiles[1]=new File("C:\\Avant.mp4");
        // FileNotFoundException has to be caught before IOException, its superclass; in the
        // reverse order the second catch would be unreachable and the class would not compile.
        try {
            AM.authorVideoDVD("TheTestProject", videoFiles,RegionFormat.PAL);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Exercises the whole pipeline through the facade; the order of calls matters because the
     * manager only notifies listeners that are already registered when an event fires.
     */
    private void testCompleteLibrary(){
        JMediaBurnerLibraryManager jmblm=JMediaBurnerLibraryManagerFactory.getNewInstance();
        // The project is created before this object is registered, so fireProjectCreated walks an
        // empty listener list and onProjectCreated prints nothing; moving
        // registerJMediaBurnerLibraryListener above this line would make it print.
        jmblm.createNewProject(ProjectType.VIDEO_DVD, "FirstProject");
        jmblm.registerAuthoringManagementListener(this);
        jmblm.registerImageManagementListener(this);
        jmblm.registerBurningManagementListener(this);
        jmblm.registerJMediaBurnerLibraryListener(this);
        // If this path does not exist, the manager fires onAddFileError instead of throwing, and
        // the burn below still runs with an empty file list.
        jmblm.addFileToBurningProject("C:\\Documents and Settings\\Sample User\\Jigiy Downloads\\Media Files\\Freeway & Jake One - She Makes Me Feel Alright .mp4");
        // A NullPointerException here is the one burnVideoDVD throws when no project has been
        // created; it is printed along with file and I/O failures, not rethrown.
        try {
            jmblm.burnVideoDVD("D", RegionFormat.PAL);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * One fresh instance serves as every listener for the run.
     */
    public static void main(String[] args){
        LibTester lt=new LibTester();
        lt.testCompleteLibrary();
    }

    /**
     * Image events: each line is prefixed with the name the event source passes in.
     */
    public void onImageCreationStarted(String imageName) {
        System.out.println(imageName+": Image creation started.");
    }

    public void onImageCreationError(String imageName,String error) {
        System.out.println(imageName+": An error occured.\nThe error is: "+error);
    }

    public void onImageCreationProgress(String name,String progressString) {
        System.out.println(name+": Progress Message: "+progressString);
    }

    public void onImageCreationFinished(String imageName) {
        System.out.println(imageName+": Image creation finished.");
    }

    /**
     * Left empty, so adding or removing files in the current image produces no output.
     */
    public void onFileAddedToCurrentImage(File aFile) {
    }

    public void onFileRemovedFromCurrentImage(String fileName) {
    }

    /**
     * Burning events: each line is prefixed with the name supplied by the burner.
     */
    public void onBurningStarted(String name) {
        System.out.println(name+": Burning Started");
    }

    public void onBurningError(String name,String error) {
        System.out.println(name+": Burning Error the error is: "+error);
    }

    public void onBurningProgress(String name,String progressString) {
        System.out.println(name+": Burning progress: "+progressString);
    }

    public void onBurningFinished(String name) {
        System.out.println(name+": Burning Finished");
    }

    public void onBurningCancelled(String name) {
        System.out.println(name+": Burning Cancelled");
    }

    /**
     * Authoring-project events, each printed with the project name it carries.
     */
    public void onProjectStarted(String projectName) {
        System.out.println("Authoring project started for: "+projectName);
    }

    public void onProjectCancelled(String projectName) {
        System.out.println("Authoring project cancelled for: "+projectName);
    }

    public void onProjectFinished(String projectName) {
        System.out.println("Authoring project finished for: "+projectName);
    }

    /**
     * Per-file transcoding events: each prints the file name, followed by the progress or error
     * text where there is one.
     */
    public void onFileTranscodingStarted(String fileName) {
        System.out.println("File transcoding started for: "+fileName);
    }

    public void onFileTranscodingProgress(String fileName,String progressString) {
        System.out.println("File transcoding progress for: "+fileName+"progress: "+progressString);
    }

    public void onFileTranscodingError(String fileName,String error) {
        System.out.println("File transcoding started for: "+fileName+"the error is: "+error);
    }

    public void onFileTranscodingCancelled(String fileName) {
        System.out.println("File transcoding cancelled for: "+fileName);
    }

    public void onFileTranscodingFinished(String fileName) {
        System.out.println("File transcoding finished for: "+fileName);
    }

    public void onAuthoingStarted(String fileName) {
        System.out.println("Authoring started for project: "+fileName);
    }

    public void onAuthoringProgress(String fileName,String progressString) {
        System.out.println("Authoring progress for project: "+fileName+"progress: "+progressString);
    }

    public void onAuthroingError(String fileName,String error) {
        System.out.println("Authoring error for project: "+fileName+"the error is: "+error);
    }

    public void onAuthoringFinished(String fileName) {
        System.out.println("Authoring finished for project: "+fileName);
    }

    public void onAuthoringCancelled(String name) {
        System.out.println("Authoring cancelled for project: "+name);
  }

    /**
     * projectType is the integer code from ProjectType; for example, VIDEO_DVD arrives as 0.
     */
    public void onProjectCreated(int projectType, String projectName) {
        System.out.println("project of type: "+projectType+"created called: "+projectName);
    }

    public void onFileAddedToProject(String FileNameAndPath) {
        System.out.println("file added to project: "+FileNameAndPath);
    }

    public void onFileRemovedFromProject(String FileNameAndPath) {
        System.out.println("file removed from project: "+FileNameAndPath);
    }

    /**
     * During burnVideoDVD the manager reports the stages authoring, creating image and burning
     * dvd, in that order.
     */
    public void onProjectStageChange(String stage) {
        System.out.println("current stage = "+stage);
    }

    public void onAddFileError(String fileNameAndPath, String error) {
        System.out.println("error adding file: "+fileNameAndPath+" the error is: "+error);
    }

    /**
     * burnVideoDVD fires this before authoring begins, and fires the finished event after the burn
     * call returns.
     */
    public void onCompleteProjectStarted(String projectName) {
        System.out.println(projectName+" project started");
    }

    public void onCompleteProjectFinished(String projectname) {
        System.out.println(projectname+" project completed");
    }

    /**
     * cancelBurning fires this after it has asked the authoring and burning managers to stop.
     */
    public void onCompleteProjectCancelled(String projectname) {
        System.out.println(projectname+" project cancelled");
	}

}
