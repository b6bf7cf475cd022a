// BuildConfig of react-native-screens 2.18.1 (npm), which its Gradle build generates and this Maven build doesn't: a release build, as the app's own BuildConfig.
package com.swmansion.rnscreens;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
