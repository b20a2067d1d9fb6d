/*
 * Authors a DVD video for a project by running external command-line tools through a native
 * executor and passing their output on to registered listeners. authorVideoDVD makes a RawVideo
 * folder under the APPDATA project directory and has ffmpeg transcode each input file into it as a
 * .vob. It then writes a dvdauthor XML control file that lists that folder and runs dvdauthor on
 * it. Each run's name starts with TRANSCODING- or AUTHORING, and the executor callbacks use that
 * prefix to send events to the matching listener methods. The jexec field is shared state, and
 * cancelAuthoring acts on whichever executor was created last.
 */
package com.gt.jgloss.jmediaburner.authoringmanagement;

import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManager;
import com.gt.jgloss.nativeexecution.JNativeExecutorLibraryManagerFactory;
import com.gt.jgloss.nativeexecution.events.JNativeExecutorLibraryManagerListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class AuthoringManagerImpl implements AuthoringManager, JNativeExecutorLibraryManagerListener{



    /**
     * Holds the mkdirs result from authorVideoDVD, and is set only when the project folder did not
     * exist yet.
     */
    private boolean projectDirectoryCreated = false;
    /**
     * Stays null until authorVideoDVD or main sets it; authorVideoDVD replaces it once for
     * transcoding and again for authoring.
     */
    private JNativeExecutorLibraryManager jexec;
    /**
     * Starts with capacity 1 and grows one slot at a time; duplicates are kept, so a listener
     * added twice gets every event twice.
     */
    private Vector<AuthoringManagementListener> authListeners = new Vector<AuthoringManagementListener>(1,1);

    public AuthoringManagerImpl(){



    }

    public void authorAudioCD(String projectName, File[] filesToBeAuthored) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void authorVideoDVD(String projectName, File[] filesToBeAuthored, int region) throws FileNotFoundException, IOException {

        // mkdirs on RawVideo also creates its parent project folder, so one call builds
        // APPDATA/projectName/RawVideo.
        if(!new File(System.getenv("APPDATA")+File.separator+projectName).exists()){

            String projectRoot =  ""+System.getenv("APPDATA")+File.separator+projectName;

            projectDirectoryCreated = (new File(projectRoot+File.separator+"RawVideo")).mkdirs();


        }

        // Re-checks only the project folder; if mkdirs failed, the folder is still absent and the
        // run stops before any event is sent.
        if(!new File(System.getenv("APPDATA")+File.separator+projectName).exists()){
            throw new FileNotFoundException("Unable to create dvd authoring project");
        }

        fireProjectStarted(projectName);
        // Callbacks from this executor come back to this object and carry the TRANSCODING- runs.
        jexec = JNativeExecutorLibraryManagerFactory.createNewInstance();
        jexec.addListener(this);

        // Null entries are skipped; a region that is neither PAL nor NTSC transcodes nothing but
        // still goes on to authoring.
        for(int i=0;i<filesToBeAuthored.length;i++){

            File curFile;

            if((curFile = filesToBeAuthored[i])!=null){

                if(region == RegionFormat.PAL)
                transcodeVideoToPalComplientFormat(""+System.getenv("APPDATA")+File.separator+projectName+File.separator+"RawVideo", curFile);
                else if(region == RegionFormat.NTSC)
                transcodeVideoToNtscComplientFormat(""+System.getenv("APPDATA")+File.separator+projectName+File.separator+"RawVideo", curFile);

                
            }

        }

        // A fresh executor runs the AUTHORING step; from here on cancelAuthoring targets it
        // instead of the transcoding executor.
        jexec = JNativeExecutorLibraryManagerFactory.createNewInstance();
        jexec.addListener(this);
        createStandardDvdVideoLayout( projectName, ""+System.getenv("APPDATA")+File.separator+projectName+File.separator+"RawVideo");
        // Fired as soon as createStandardDvdVideoLayout returns, whether or not dvdauthor was
        // started.
        fireProjectFinished(projectName);

    }

    public void registerAuthoringManagementListener(AuthoringManagementListener aListener) {

        authListeners.add(aListener);        

    }


    /**
     * Cancels the run with this name on the current executor, then tells listeners that the
     * project of that name was cancelled.
     */
    public void cancelAuthoring(String name) {

        jexec.cancelExecution(name);
        fireProjectCancelled(name);

    }

    /**
     * Copies byte by byte through buffered streams into projectDirectoryPath under the source's
     * own name, overwriting any file with that name.
     */
    private void copyFileToProjectDirectoy(String projectDirectoryPath, File fileToBeCopied) throws FileNotFoundException, IOException{

        File fileToWrite = new File(projectDirectoryPath+File.separator+fileToBeCopied.getName());

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileToWrite));
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileToBeCopied));

        int b;

        while((b = bis.read())!=-1){

            bos.write(b);
            
        }

        bis.close();
        bos.close();

    }

    private void transcodeVideoToPalComplientFormat(String outputDIR, File aVideoFile){

        // The output name adds .vob to the whole input name, so movie.mp4 becomes movie.mp4.vob;
        // an existing output is skipped, so a rerun transcodes only what is missing.
        if(!(new File(outputDIR+File.separator+aVideoFile.getName()+".vob")).exists()){

            // The run name puts the file's path after TRANSCODING-, and the callbacks strip that
            // prefix to report which file the event is for.
            jexec.execute("TRANSCODING-"+aVideoFile, new String[]{"ffmpeg", "-i", ""+aVideoFile.getAbsolutePath()+"", "-target", "pal-dvd", "-aspect", "16:9", ""+outputDIR+File.separator+aVideoFile.getName()+".vob"});


        }
        

    }

    /**
     * Works like the PAL variant except that ffmpeg's target is ntsc-dvd.
     */
    private void transcodeVideoToNtscComplientFormat(String outputDIR, File aVideoFile){

        if(!(new File(outputDIR+File.separator+aVideoFile.getName()+".vob")).exists()){

            jexec.execute("TRANSCODING-"+aVideoFile, new String[]{"ffmpeg", "-i", ""+aVideoFile.getAbsolutePath()+"", "-target", "ntsc-dvd", "-aspect", "16:9", ""+outputDIR+File.separator+aVideoFile.getName()+".vob"});


        }


    }

    private void createStandardDvdVideoLayout(String projectName, String pathToRawSourceVobFiles) throws FileNotFoundException, IOException{

        //write xml control for dvdauthor
       

       if(!(new File(System.getenv("APPDATA")+File.separator+projectName+".xml")).exists()){

          writeDVDauthorXMLControlFile(projectName, pathToRawSourceVobFiles);
          // dvdauthor is taken from a dvdauthor folder under the working directory; its output
          // path is APPDATA, a separator, then projectName followed by DVDDIR, and it follows the
          // control file.
          jexec.execute("AUTHORING", new String[]{""+new File("").getAbsolutePath()+File.separator+"dvdauthor"+File.separator+"dvdauthor", "-o", ""+System.getenv("APPDATA")+File.separator+projectName+"DVDDIR", "-x", ""+System.getenv("APPDATA")+File.separator+projectName+".xml"});



       }

    }

    /**
     * Builds one title per file in the raw folder, each in its own pgc, inside a single titleset
     * with an empty vmgm, and writes the result as UTF-8 to APPDATA/projectName.xml.
     */
    private void writeDVDauthorXMLControlFile(String projectName, String pathToRawSourceVobFiles) throws FileNotFoundException, IOException{

        StringBuffer sb = new StringBuffer();

        sb.append("<dvdauthor>");

        sb.append("<vmgm />");

        sb.append("<titleset>");

        sb.append("<titles>");

        // The raw folder must already exist; otherwise this throws before any control file is
        // written.
        if(!new File(pathToRawSourceVobFiles).isDirectory()){

            throw new FileNotFoundException("Unable to locate raw .vob file folder");

        }

        // Every entry in the folder is listed, not only .vob files, in whatever order listFiles
        // returns them, and File does not promise an order.
        File[] vobFiles = new File(pathToRawSourceVobFiles).listFiles();

        for(int i=0;i<vobFiles.length;i++){

            sb.append("<pgc>");

            // Paths go inside an attribute, so an & must be escaped to keep the XML well formed.
            sb.append("<vob file=\""+escapeSpecialCharacters(vobFiles[i].getAbsolutePath())+"\" />");

            sb.append("</pgc>");

        }

        sb.append("</titles>");

        sb.append("</titleset>");

        sb.append("</dvdauthor>");

        File controlFile = new File(System.getenv("APPDATA")+File.separator+projectName+".xml");

        DataOutputStream dos = new DataOutputStream(new FileOutputStream(controlFile));

        dos.write(sb.toString().trim().getBytes("UTF-8"));

        dos.close();




    }

    /**
     * Replaces only &, so a&b becomes a&amp;b; quotes and angle brackets pass through unchanged.
     */
    private String escapeSpecialCharacters(String rawString){

        String processedString = rawString;

        if(processedString.contains("&")){

            processedString = processedString.replace("&", "&amp;");


        }

        return processedString;

    }

    

    public void onExecutionStarted(String name) {

        // Runs are matched by name prefix, and a name with neither prefix is ignored.
        if(name.startsWith("TRANSCODING")){

            // The first hyphen is the one right after TRANSCODING, so TRANSCODING-clips/a-b.mp4
            // yields clips/a-b.mp4 even though the path has its own hyphen.
            int nameIdx = name.indexOf("-")+1;

            String justFileName = name.substring(nameIdx);

            fireFileTranscodingStarted(justFileName);

        }else if(name.startsWith("AUTHORING")){

            fireAuthoringStarted(name);

        }
        

    }

    public void onExecutionError(String name, String error) {

        if(name.startsWith("TRANSCODING")){

            int nameIdx = name.indexOf("-")+1;

            String justFileName = name.substring(nameIdx);

            fireFileTranscodingError(justFileName, error);

        }else if(name.startsWith("AUTHORING")){

            fireAuthoringError(name, error);

        }



    }

    public void onExecutionProgress(String name, String progress) {

        if(name.startsWith("TRANSCODING")){

            int nameIdx = name.indexOf("-")+1;

            String justFileName = name.substring(nameIdx);

            fireFileTranscodingProgess(justFileName, progress);

        }else if(name.startsWith("AUTHORING")){

            fireAuthoringProgress(name, progress);

        }



    }

    public void onExecutionProgress(String name, int progress) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onExecutionFinished(String name) {

        if(name.startsWith("TRANSCODING")){

            int nameIdx = name.indexOf("-")+1;

            String justFileName = name.substring(nameIdx);

            fireFileTranscodingFinished(justFileName);

        }else if(name.startsWith("AUTHORING")){

            fireAuthoringFinished(name);

        }



    }

    public void onExecutionTerminated(String name) {

        if(name.startsWith("TRANSCODING")){

            int nameIdx = name.indexOf("-")+1;

            String justFileName = name.substring(nameIdx);

            fireFileTranscodingCancelled(justFileName);

        }else if(name.startsWith("AUTHORING")){

            fireAuthoringCancelled(name);

        }



    }

    /**
     * Each fire method calls listeners in the order they were registered, on the thread that made
     * the fire call.
     */
    private void fireProjectStarted(String projectName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onProjectStarted(projectName);

        }

    }

    private void fireProjectCancelled(String projectName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onProjectCancelled(projectName);

        }

    }

    private void fireProjectFinished(String projectName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onProjectFinished(projectName);

        }

    }

    private void fireFileTranscodingStarted(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onFileTranscodingStarted(fileName);

        }

    }

    private void fireFileTranscodingProgess(String fileName, String progressMessage){

        String progress = "";

        // time is tested first, so a line holding both words is read as a time line; a line with
        // neither is dropped and no event is sent.
        if(progressMessage.contains("time")){

            progress = parseCurrentTimeSigniture(progressMessage);

        }else if(progressMessage.contains("Duration")){

            progress = parseFileDuration(progressMessage);

        }else{

            return;
            
        }

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onFileTranscodingProgress(fileName, progress);

        }


    }

    private void fireFileTranscodingError(String fileName, String error){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onFileTranscodingError(fileName, error);

        }

    }

    private void fireFileTranscodingCancelled(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onFileTranscodingCancelled(fileName);

        }

    }

    private void fireFileTranscodingFinished(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onFileTranscodingFinished(fileName);

        }

    }

    private void fireAuthoringStarted(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onAuthoingStarted(fileName);

        }

    }

    private void fireAuthoringProgress(String fileName, String progress){

        // Only dvdauthor lines that contain % reach listeners.
        if(!progress.contains("%")){

            return;

        }

        String progressPercentage = parseAuthoringProgressPercentage(progress);

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onAuthoringProgress(fileName, progressPercentage);

        }

    }

    private void fireAuthoringError(String fileName, String error){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onAuthroingError(fileName, error);

        }

    }

    private void fireAuthoringFinished(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onAuthoringFinished(fileName);

        }

    }

    private void fireAuthoringCancelled(String fileName){

        for(int i=0;i<authListeners.size();i++){

            authListeners.get(i).onAuthoringCancelled(fileName);

        }

    }

    /**
     * Runs a single PAL transcode into UnamedProject under the working directory without
     * authoring, so jexec has to be set by hand here.
     */
    public static void main(String[] args){

        AuthoringManagerImpl ami = new AuthoringManagerImpl();
        ami.jexec = JNativeExecutorLibraryManagerFactory.createNewInstance();

        ami.transcodeVideoToPalComplientFormat(new File("").getAbsolutePath()+File.separator+"UnamedProject", new File("C:\\Avant.MP4") );
   

    }

    private String parseCurrentTimeSigniture(String rawProgressString){

        // Finds the first = after time and reads up to the next space, so frame=5 time=00:00:04.00
        // bitrate=9 gives 00:00:04.00; with no later space, substring throws.
        int timeIndex = rawProgressString.indexOf("=", rawProgressString.indexOf("time"))+1;

        return rawProgressString.substring(timeIndex, rawProgressString.indexOf(" ", timeIndex));

    }

    private String parseFileDuration(String rawProgressString){

        // Keeps the word Duration itself: Duration: 00:01:30.00, start: 0 gives Duration:
        // 00:01:30.00.
        int durationStartPos = rawProgressString.indexOf("Duration");

        int durationEndPos = rawProgressString.indexOf(",", durationStartPos);

        return rawProgressString.substring(durationStartPos, durationEndPos);

    }

    private String parseAuthoringProgressPercentage(String rawAuthProgressString){

        // Takes the text after the first comma up to the next ), so x (12MB, 45%) gives 45% with a
        // leading space.
        int StartIdx = rawAuthProgressString.indexOf(",")+1;

        int EndIndx = rawAuthProgressString.indexOf(")", StartIdx);

        return rawAuthProgressString.substring(StartIdx, EndIndx);

    }




}
