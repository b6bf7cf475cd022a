/*
 * Static helpers for files on external storage: picking a storage directory, reading a stream or
 * file into one string, writing a string over a file, and formatting a byte count for display.
 * Reading goes from getStringFromFile(String) through getStringFromFile(File) to
 * convertStream2String. A missing file or a read failure comes back as null rather than as an
 * exception.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class FileUtil
{
  private static final String[] UNIT = {"B", "KB", "MB", "GB"};

  public static File getSdcardDirectory()
  {
    // Index 0 is the primary media directory. A second entry, when present, lies on another
    // storage volume and is preferred; otherwise the public external storage root is returned.
    File[] files = ApplicationUtil.getContext().getExternalMediaDirs();
    if (files == null || files.length <= 1)
    {
      return Environment.getExternalStorageDirectory();
    }
    else
    {
      return files[1];
    }
  }

  public static String convertStream2String(InputStream ins) throws IOException
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
    StringBuilder builder = new StringBuilder();
    String line;
    // Every line gets "\n", the last one included, so "a\r\nb" reads back as "a\nb\n" and an empty
    // stream gives "". Closing the reader also closes ins.
    while ((line = reader.readLine()) != null)
    {
      builder.append(line).append("\n");
    }
    reader.close();
    return builder.toString();
  }

  public static String getStringFromFile(File file)
  {
    // Returns null both for a missing file and when reading fails.
    if (!file.exists()) return null;
    try
    {
      return convertStream2String(new FileInputStream(file));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return null;
  }

  public static String getStringFromFile(String path)
  {
    return getStringFromFile(new File(path));
  }

  public static void writeString2File(final String string, String path)
  {
    java.io.FileWriter writer = null;
    try
    {
      // Overwrites any existing content. The flush and close in the finally below run even if
      // write fails.
      writer = new java.io.FileWriter(path);
      writer.write(string);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (writer != null)
      {
        try
        {
          try
          {
            writer.flush();
          }
          finally
          {
            writer.close();
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  public static String computeSize(long size)
  {
    // Units step by 1000 and stop at GB. For example, 1,500,000 gives 1.50MB. Exactly 1000 stays
    // 1000.00B because the loop test is strictly greater. Any negative size gives "-".
    if (size <= -1) return "-";
    float kb = size;
    int index = 0;

    while (kb > 1000f && index < 3)
    {
      kb /= 1000f;
      ++index;
    }

    return String.format(Locale.getDefault(), "%.2f%s", kb, UNIT[index]);
  }

}
