package com.didi.speech.res;

/**
 * == ResourceConfig ==
 * library com.didi.speech.res Resource 资源的配置类
 */
public final class ResourceConfig {

    /**
     * The package name
     */
    public static final String PACKAGE_NAME = "com.didi.speech.res";

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The specific build type of this module.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Not read anywhere in this class; its meaning depends on the code that reads it.
     */
    public static final int LIMIT = 100;

}
