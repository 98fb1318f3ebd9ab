package com.seldebex.heavyfall;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
