// BuildConfig of @react-native-community/async-storage 1.12.1 (npm), which its Gradle build generates and this Maven build doesn't: the fields its build.gradle sets by default.
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
  public static final Long AsyncStorage_db_size = 6L;
  public static final boolean AsyncStorage_useDedicatedExecutor = false;
}
