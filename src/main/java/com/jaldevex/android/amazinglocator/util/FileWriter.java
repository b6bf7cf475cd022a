/*
 * Records lines of text, such as beacon readings, into one file at a time through a single shared
 * BufferedWriter. start opens the file, each write appends one line, and stop flushes and closes
 * the file and clears the writer. Writes made before start or after stop are silently dropped.
 * generateUniqueName builds a file name from the current time to the second plus the device model.
 */
package com.jaldevex.android.amazinglocator.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileWriter
{
  private static final String TAG = "FileWriter";

  private static BufferedWriter sWriter;

  public static String generateUniqueName()
  {
    // Two calls within the same second on one device return the same name.
    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    return String.format(Locale.getDefault(), "%s_%s", timeStamp, SystemUtil.getDeviceModelString());
  }

  public static void start(String filePath)
  {
    // Only one file may be open at a time; a second start is refused with a log entry and an error
    // toast until stop runs.
    if (sWriter != null)
    {
      Log.e(TAG, "file is writing, do not open another file!");
      ToastUtil.error("正在写文件，请勿多次触发！");
      return;
    }
    try
    {
      File file = new File(filePath);
      if (!file.exists())
      {
        file.createNewFile();
      }
      // java.io.FileWriter truncates an existing file, so starting again with the same path
      // discards earlier records.
      sWriter = new BufferedWriter(new java.io.FileWriter(file));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public static void write(Beacon beacon)
  {
    // Fields are joined with ", " in this fixed order, and both the major and battery columns are
    // derived from beacon.major.
    List<String> list = new ArrayList<>();
    list.add(beacon.uuid); // uuid
    list.add(String.valueOf(Beacon.getMajor(beacon.major))); // major
    list.add(String.valueOf(beacon.minor)); // minor
    list.add(String.valueOf(beacon.rssi)); // rssi
    list.add(String.valueOf(beacon.txPower)); // power

    list.add(String.valueOf(Beacon.getBattery(beacon.major))); // battery
    list.add(String.valueOf(beacon.createdTimestamp));  //timestamp

    write(String.join(", ", list));
  }

  public static void write(String string)
  {
    if (sWriter == null) return;
    try
    {
      // Each record ends with "\n" and may stay buffered until stop flushes it.
      sWriter.write(String.format(Locale.getDefault(), "%s\n", string));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The writer is closed even if flush throws, and sWriter is always cleared, so start() can open
   * a new file.
   */
  public static void stop()
  {
    if (sWriter != null)
    {
      try
      {
        try
        {
          sWriter.flush();
        }
        finally
        {
          sWriter.close();
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        sWriter = null;
      }
    }
  }

}
