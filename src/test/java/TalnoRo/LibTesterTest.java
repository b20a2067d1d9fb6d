/*
 * Deletes target/libtester/appdata so no earlier image counts, then runs run-libtester.sh from the
 * project root given by the basedir property. It checks that the output ends with project
 * completion and names each stage, and that a non-empty drive-D.iso was made.
 */
package TalnoRo;

import com.gt.jgloss.jmediaburner.Media;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LibTesterTest {

    @Test
    public void exampleBurnsItsSampleFileToAVideoDVD() throws Exception{
        File root=new File(System.getProperty("basedir"));
        Media.run(root, "rm", "-rf", "target/libtester/appdata");
        String out=Media.run(root, "sh", "run-libtester.sh");
        assertTrue(out, out.trim().endsWith("FirstProject project completed"));
        assertTrue(out, out.contains("File transcoding finished") && out.contains("Authoring finished")
            && out.contains("FirstProject: Image creation finished.") && out.contains(": Burning Finished"));
        assertTrue(new File(root, "target/libtester/appdata/drive-D.iso").length()>0);
    }
}
