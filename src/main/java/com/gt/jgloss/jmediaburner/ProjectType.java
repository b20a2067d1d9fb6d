/*
 * Integer codes 0 to 9 for kinds of project, passed to createNewProject; the manager keeps -1 to
 * mean that no project exists yet.
 */
package com.gt.jgloss.jmediaburner;

public class ProjectType {
    public static int VIDEO_DVD=0;
    public static int VIDEO_DVD_FROM_IMAGE=1;
    public static int RIP_VIDEO_DVD=2;
    public static int DATA_DVD=3;
    public static int DVD_IMAGE=4;
    public static int AUDIO_CD=5;
    public static int AUDIO_CD_FROM_IMAGE=6;
    public static int RIP_AUDIO_CD=7;
    public static int DATA_CD=8;
    public static int CD_IMAGE=9;
}
