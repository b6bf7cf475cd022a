/*
 * Fills a temporary folder with two video files, a text file and a subfolder named like a video
 * that holds another video. It then checks that getVideoFilePaths returns just the two direct
 * files as full paths. Sorting first keeps the check independent of listing order.
 */
package com.talmezo.vpasplugin;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Job 50: the Unity video plugin lists the .mp4 and .mov files lying directly in a folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheFolderVideoFiles() throws Exception {
        for (String name : new String[]{"gate.mp4", "hall.mov", "notes.txt"}) folder.newFile(name);
        // Both the folder named old.mp4 and the file inside it are left out, so a name match alone
        // is not enough and subfolders are not searched.
        new File(folder.newFolder("old.mp4"), "inner.mp4").createNewFile();
        String path = folder.getRoot().getPath();
        String[] videos = new VideoManager().getVideoFilePaths(path);
        Arrays.sort(videos);
        assertArrayEquals(new String[]{path + File.separator + "gate.mp4", path + File.separator + "hall.mov"}, videos);
    }
}
