/*
 * Checks the authoring manager on its own in two cases. The first authors a PAL video DVD from one
 * clip and checks its progress events and VIDEO_TS output. The second runs the class's main in a
 * separate JVM.
 */
package com.gt.jgloss.jmediaburner.authoringmanagement;

import com.gt.jgloss.jmediaburner.Events;
import com.gt.jgloss.jmediaburner.Media;
import com.gt.jgloss.jmediaburner.authoringmanagement.events.AuthoringManagementListener;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthoringManagerTest {
    @Rule
    public TemporaryFolder tmp=new TemporaryFolder();

    @Test
    public void authorVideoDVDReportsProgressAndMakesVideoTS() throws Exception{
        Events events=new Events();
        AuthoringManager am=AuthoringManagerFactory.getNewInstance();
        am.registerAuthoringManagementListener((AuthoringManagementListener)events.listener);
        // The accented file name checks that non-ASCII paths reach the tools, and 12 seconds gives
        // a known duration to look for.
        File clip=Media.clip(new File(tmp.getRoot(), "caf\u00e9.mp4"), 12);
        String name="Authored"+System.currentTimeMillis();
        am.authorVideoDVD(name, new File[]{clip}, RegionFormat.PAL);
        // Transcoding progress forwards ffmpeg's output lines, such as its Duration header and
        // time stamps like 00:00:05.00.
        assertTrue(events.list.toString(), events.has("onFileTranscodingProgress "+clip+" Duration: 00:00:12"));
        assertTrue(events.list.toString(), events.list.stream().anyMatch(e -> e.matches("onFileTranscodingProgress .* 00:00:\\d\\d\\.\\d\\d")));
        assertTrue(events.list.toString(), events.list.stream().anyMatch(e -> e.matches("onAuthoringProgress AUTHORING +\\d+%")));
        assertEquals("onProjectFinished "+name, events.list.get(events.list.size()-1));
        assertTrue(new File(System.getenv("APPDATA"), name+"DVDDIR/VIDEO_TS/VIDEO_TS.IFO").isFile());
    }

    @Test
    public void mainTranscodesItsFileToPalInUnamedProject() throws Exception{
        File dir=tmp.getRoot();
        // The clip and UnamedProject are made in tmp first, under the exact names the assertion
        // expects main to use, backslash and colon included.
        Media.clip(new File(dir, "C:\\Avant.MP4"), 1);
        new File(dir, "UnamedProject").mkdir();
        // A separate JVM starts with tmp as its working folder and the test's class path, so
        // relative paths resolve inside tmp.
        Media.run(dir, "java", "-cp", System.getProperty("java.class.path"), AuthoringManagerImpl.class.getName());
        assertEquals("720x576", Media.videoSize(new File(dir, "UnamedProject/C:\\Avant.MP4.vob")));
    }
}
