package com.vellalor.stickersimple;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.vellalor.stickersimple";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from the project's build config:
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.vellalor.stickersimple.provider.StickerContentProvider";
}
