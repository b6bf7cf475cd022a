/*
 * Adds a public frame string to a DataModel holding GpsLocation values.
 */
package com.jaldevex.android.amazinglocator.util;

public class GpsDataModel extends DataModel<GpsLocation>
{
  public String frame;

  public GpsDataModel(double timestamp)
  {
    super(timestamp);
  }
}
