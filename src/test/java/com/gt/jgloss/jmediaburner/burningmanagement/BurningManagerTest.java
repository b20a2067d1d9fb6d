/*
 * Checks the burning manager directly. One image is burned twice to drive E, first with the
 * default cdburn tool and then, after setMediaToDvdType(true), with dvdburn. A missing image must
 * be reported as an error.
 */
package com.gt.jgloss.jmediaburner.burningmanagement;

import com.gt.jgloss.jmediaburner.Events;
import com.gt.jgloss.jmediaburner.burningmanagement.events.BurningManagementListener;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BurningManagerTest {
    @Rule
    public TemporaryFolder tmp=new TemporaryFolder();
    private Events events=new Events();
    private BurningManager bm=BurningManagerFactory.getNewInstance();

    public BurningManagerTest(){
        bm.registerBurningManagementListener((BurningManagementListener)events.listener);
    }

    @Test
    public void burnsWithCdburnByDefaultAndDvdburnAfterTheSwitch() throws Exception{
        File image=tmp.newFile("image.iso");
        // Three known bytes let the test compare the disc file with the image byte for byte.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        File disc=new File(System.getenv("APPDATA"), "drive-E.iso");
        // Creates the APPDATA folder if it is missing, since the burns are expected to write
        // drive-E.iso there.
        disc.getParentFile().mkdirs();
        bm.executeBurnImage("E", image.getPath());
        bm.setMediaToDvdType(true);
        bm.executeBurnImage("E", image.getPath());
        // Each burn reports one progress line made of the tool's name and then this text. The byte
        // check below shows the second burn overwrites the same disc file instead of appending to
        // it.
        String written=" wrote 3 bytes to the disc in drive E ("+disc+")";
        assertEquals(List.of("onBurningStarted "+image, "onBurningProgress "+image+" cdburn:"+written, "onBurningFinished "+image,
            "onBurningStarted "+image, "onBurningProgress "+image+" dvdburn:"+written, "onBurningFinished "+image), events.list);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(disc.toPath()));
    }

    @Test
    public void missingImageGivesBurningError(){
        bm.executeBurnImage("E", new File(tmp.getRoot(), "missing.iso").getPath());
        assertTrue(events.list.toString(), events.has("onBurningError"));
        assertTrue(!events.has("onBurningFinished"));
    }
}
