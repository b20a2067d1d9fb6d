/*
 * Drives the library through its manager and covers five areas: project file events, the error for
 * burning with no project, full PAL and NTSC video DVD runs, cancelling during transcoding and
 * cancelling during burning. The full runs are checked by event order and by probing the outputs
 * under APPDATA, where drive D's disc is drive-D.iso. JUnit builds a new instance per test method,
 * so each test gets a fresh lib with its own Events registered.
 */
package com.gt.jgloss.jmediaburner;

import com.gt.jgloss.jmediaburner.authoringmanagement.RegionFormat;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JMediaBurnerLibraryManagerTest {
    @Rule
    public TemporaryFolder tmp=new TemporaryFolder();
    private File appdata=new File(System.getenv("APPDATA"));
    private Events events=new Events();
    private JMediaBurnerLibraryManager lib=JMediaBurnerLibraryManagerFactory.getNewInstance();

    public JMediaBurnerLibraryManagerTest(){
        events.registerWith(lib);
    }

    @Test
    public void projectFileListFiresItsEvents() throws Exception{
        String clip=tmp.newFile("clip.mp4").getAbsolutePath();
        String missing=new File(tmp.getRoot(), "missing.mp4").getAbsolutePath();
        lib.createNewProject(ProjectType.VIDEO_DVD, "Files");
        lib.addFileToBurningProject(clip);
        lib.addFileToBurningProject(missing);
        lib.removeFileToBurningProject(clip);
        // The missing path fires onAddFileError with the library's message in place of
        // onFileAddedToProject.
        assertEquals(List.of("onProjectCreated 0 Files", "onFileAddedToProject "+clip,
            "onAddFileError "+missing+" Error opening file. Unable to Locate the Specified File!!",
            "onFileRemovedFromProject "+clip), events.list);
    }

    @Test
    public void burningWithNoProjectThrowsNullPointerException() throws Exception{
        try{
            lib.burnVideoDVD("D", RegionFormat.PAL);
            fail();
        }catch(NullPointerException ex){
            assertEquals("Project Has Not been Created. Create A project before attempting burning", ex.getMessage());
        }
        // The exception comes before any listener is called.
        assertTrue(events.list.isEmpty());
    }

    @Test
    public void palVideoDVDIsAuthoredImagedAndBurnedInOrder() throws Exception{
        // The timestamp keeps this run's project folder under APPDATA apart from earlier runs,
        // which are never deleted.
        String name="PalDVD"+System.currentTimeMillis();
        lib.createNewProject(ProjectType.VIDEO_DVD, name);
        lib.addFileToBurningProject(Media.clip(new File(tmp.getRoot(), "one.mp4"), 2).getAbsolutePath());
        lib.addFileToBurningProject(Media.clip(new File(tmp.getRoot(), "two.mp4"), 2).getAbsolutePath());
        lib.burnVideoDVD("D", RegionFormat.PAL);

        // Progress events vary with timing, so they are dropped. Stage changes keep their text,
        // and every other event is cut to its method name, e.g. "onFileAddedToProject
        // /tmp/one.mp4" becomes "onFileAddedToProject".
        List<String> steps=events.list.stream().filter(e -> !e.contains("Progress "))
            .map(e -> e.startsWith("onProjectStageChange") ? e : e.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("onProjectCreated", "onFileAddedToProject", "onFileAddedToProject", "onCompleteProjectStarted", "onProjectStageChange authoring",
            "onProjectStarted", "onFileTranscodingStarted", "onFileTranscodingFinished", "onFileTranscodingStarted",
            "onFileTranscodingFinished", "onAuthoingStarted", "onAuthoringFinished", "onProjectFinished",
            "onProjectStageChange creating image", "onImageCreationStarted", "onImageCreationFinished",
            "onProjectStageChange burning dvd", "onBurningStarted", "onBurningFinished", "onCompleteProjectFinished"), steps);
        // The image is built at APPDATA/<name>.iso, and its progress line shows that a video DVD
        // is burned with dvdburn.
        assertTrue(events.has("onBurningProgress "+appdata+"/"+name+".iso dvdburn: wrote"));
        assertEquals("720x576", Media.videoSize(new File(appdata, name+"/RawVideo/one.mp4.vob")));
        // isoinfo -f lists the paths inside the burned disc file, which must hold a VIDEO_TS tree.
        String disc=Media.run(appdata, "isoinfo", "-f", "-i", new File(appdata, "drive-D.iso").getPath());
        assertTrue(disc, disc.contains("/VIDEO_TS/VIDEO_TS.IFO") && disc.contains("/VIDEO_TS/VTS_01_0.IFO") && disc.contains("/VIDEO_TS/VTS_01_1.VOB"));
    }

    @Test
    public void ntscVideoDVDIsBurnedWithNtscVideo() throws Exception{
        String name="NtscDVD"+System.currentTimeMillis();
        lib.createNewProject(ProjectType.VIDEO_DVD, name);
        lib.addFileToBurningProject(Media.clip(new File(tmp.getRoot(), "ntsc.mp4"), 2).getAbsolutePath());
        lib.burnVideoDVD("D", RegionFormat.NTSC);
        // NTSC output is 720x480, against 576 lines for PAL.
        assertEquals("720x480", Media.videoSize(new File(appdata, name+"/RawVideo/ntsc.mp4.vob")));
        assertTrue(events.has("onAuthoringFinished"));
        assertEquals("onCompleteProjectFinished "+name, events.list.get(events.list.size()-1));
    }

    @Test
    public void cancelBurningStopsTheTranscoding() throws Exception{
        String name="CancelDVD"+System.currentTimeMillis();
        lib.createNewProject(ProjectType.VIDEO_DVD, name);
        // A 30-second clip keeps ffmpeg busy long enough for the cancel to land mid-transcode.
        // burnVideoDVD blocks, so it runs on its own thread, and whatever it throws after the
        // cancel is ignored.
        lib.addFileToBurningProject(Media.clip(new File(tmp.getRoot(), "long.mp4"), 30).getAbsolutePath());
        Thread burning=new Thread(() -> {
            try{
                lib.burnVideoDVD("D", RegionFormat.PAL);
            }catch(Exception ex){
            }
        });
        burning.start();
        // The test waits for transcoding to start, because a cancel sent earlier could hit an
        // earlier stage.
        events.await("onFileTranscodingStarted");
        lib.cancelBurning(name);
        // The wait is bounded, and the asserts below show whether the cancel took effect.
        burning.join(60000);
        assertTrue(events.has("onFileTranscodingCancelled"));
        assertFalse(events.has("onFileTranscodingFinished"));
        assertTrue(events.has("onProjectCancelled "+name));
        assertTrue(events.has("onCompleteProjectCancelled "+name));
    }

    @Test
    public void cancelBurningInTheBurningStageStopsTheBurn() throws Exception{
        String name="CancelBurn"+System.currentTimeMillis();
        lib.createNewProject(ProjectType.VIDEO_DVD, name);
        // A one-second clip gets through transcoding, authoring and imaging quickly.
        lib.addFileToBurningProject(Media.clip(new File(tmp.getRoot(), "short.mp4"), 1).getAbsolutePath());
        // The hook runs on the burning thread itself, inside onBurningStarted. burnVideoDVD can
        // therefore run on the test thread, and the cancel lands just after the burn begins.
        events.when("onBurningStarted", () -> lib.cancelBurning(name));
        lib.burnVideoDVD("C", RegionFormat.PAL);
        assertTrue(events.list.toString(), events.has("onBurningCancelled"));
        assertFalse(events.has("onBurningFinished"));
        assertTrue(events.has("onCompleteProjectCancelled "+name));
    }
}
