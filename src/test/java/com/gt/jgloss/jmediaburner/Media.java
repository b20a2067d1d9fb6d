package com.gt.jgloss.jmediaburner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** Test helper: runs the tools the tests check with, and makes their clips. */
public class Media {

    /** Runs a command in a folder and returns all it printed; it must succeed. */
    public static String run(File dir, String... command) throws IOException, InterruptedException{
        // All output is read before waitFor, so the child never stalls on a full pipe.
        Process p=new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out=new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is the assertion message, so a failing command shows what it printed.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** Makes a video clip with sound from ffmpeg's test sources. */
    public static File clip(File file, int seconds) throws IOException, InterruptedException{
        // The "file:" prefix makes ffmpeg take the path literally, even a name holding ':' such as
        // "C:\Avant.MP4"; 160x120 at 25 fps keeps encoding quick.
        run(file.getParentFile(), "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration="+seconds+":size=160x120:rate=25",
            "-f", "lavfi", "-i", "sine=duration="+seconds, "-shortest", "file:"+file.getAbsolutePath());
        return file;
    }

    /** The width x height of a video file's picture. */
    public static String videoSize(File video) throws IOException, InterruptedException{
        // nw=1:nk=1 prints the width and height on two lines, so "720\n576" becomes "720x576".
        return run(video.getParentFile(), "ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
            "-of", "default=nw=1:nk=1", "file:"+video.getAbsolutePath()).trim().replace('\n', 'x');
    }
}
