/*
 * Integer codes for the TV region passed to authorVideoDVD: 0 for PAL and 1 for NTSC.
 */
package com.gt.jgloss.jmediaburner.authoringmanagement;

public class RegionFormat{

    public static final int PAL = 0;
    public static final int NTSC = 1;

}
