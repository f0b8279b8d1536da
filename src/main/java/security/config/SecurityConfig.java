/*
 * Compile-time constants, inlined by callers: a false flag, a build type and a package name.
 */
package security.config;

public final class SecurityConfig {

    public static final boolean ENABLED_FLAG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.didichuxing.security.model.diface";
}
