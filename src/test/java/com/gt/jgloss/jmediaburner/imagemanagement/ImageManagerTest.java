/*
 * Checks the image manager in three cases. Two images made from one folder must each fire one
 * start and one finish event. A missing folder must be reported as an error, and adding and
 * removing a file must fire their events.
 */
package com.gt.jgloss.jmediaburner.imagemanagement;

import com.gt.jgloss.jmediaburner.Events;
import com.gt.jgloss.jmediaburner.imagemanagement.events.ImageManagementListener;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageManagerTest {
    @Rule
    public TemporaryFolder tmp=new TemporaryFolder();
    private Events events=new Events();
    private ImageManager im=ImageManagerFactory.getNewInstance();

    public ImageManagerTest(){
        im.addImageManagementListener((ImageManagementListener)events.listener);
    }

    @Test
    public void writeImageMakesTheImageAndFiresEachEventOnce() throws Exception{
        File folder=tmp.newFolder("disc");
        new File(folder, "file.txt").createNewFile();
        File first=new File(tmp.getRoot(), "first.iso");
        File second=new File(tmp.getRoot(), "second.iso");
        // Both images come from the same folder, and the last argument is the name the events
        // carry.
        im.writeImage(folder.getPath(), first.getPath(), "first");
        im.writeImage(folder.getPath(), second.getPath(), "second");
        // Filtering on the "first" suffix shows the first call's start and finish and nothing else
        // for it, even after the second call.
        assertEquals(List.of("onImageCreationStarted first", "onImageCreationFinished first"), events.list.stream()
            .filter(e -> e.endsWith("first")).toList());
        // Exactly two finishes, one per call, so no event is fired twice or repeated for the
        // earlier image.
        assertEquals(2, events.count("onImageCreationFinished"));
        assertEquals(1, events.count("onImageCreationStarted second"));
        assertTrue(first.length()>0&&second.length()>0);
    }

    @Test
    public void writeImageOfAMissingFolderGivesError(){
        im.writeImage(new File(tmp.getRoot(), "missing").getPath(), new File(tmp.getRoot(), "missing.iso").getPath(), "missing");
        assertTrue(events.has("onImageCreationError missing"));
        assertTrue(!events.has("onImageCreationFinished"));
    }

    @Test
    public void filesAddedAndRemovedFireTheirEvents(){
        im.addFileToCurrentImage(new File("a.txt"));
        // Removal takes the name as a String, which matches the File's path "a.txt".
        im.removeFileFromImage("a.txt");
        assertEquals(List.of("onFileAddedToCurrentImage a.txt", "onFileRemovedFromCurrentImage a.txt"), events.list);
    }
}
