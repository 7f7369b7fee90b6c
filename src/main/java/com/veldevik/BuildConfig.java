package com.veldevik;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
