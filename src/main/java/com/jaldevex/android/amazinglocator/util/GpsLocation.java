package com.jaldevex.android.amazinglocator.util;

import android.location.Location;

import java.util.List;

public class GpsLocation
{
  /**
   * following values transformed from Location in SDK
   */
  public double latitude;
  public double longitude;
  public double altitude;
  public float speed;  // m/s
  public float direction; // deg
  public float horizontalAccuracy; // m

  /**
   * following values are not filled by the constructor
   */
  public float verticalAccuracy; // m
  public float speedAccuracy; // m/s
  public float directionAccuracy; // deg

  /**
   * following values transformed from GpsStatus in SDK
   */
  public int satelliteCount;
  public List<Float> snr;
  public List<Double> snrDb;

  /**
   * Latitude and longitude come from the converted point, while altitude, speed, bearing and
   * accuracy come from the raw Location. Satellite fields stay 0 or null until the caller sets
   * them.
   */
  public GpsLocation(JZLocationConverter.LatLng location, Location originLocation)
  {
    this.latitude = location.latitude;
    this.longitude = location.longitude;
    this.altitude = originLocation.getAltitude();
    this.speed = originLocation.getSpeed();
    this.direction = originLocation.getBearing();
    this.horizontalAccuracy = originLocation.getAccuracy();
  }
}
