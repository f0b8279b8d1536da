/*
 * Builds an OkHttp RealInterceptorChain by reflection, so one call site works across OkHttp
 * releases whose chain constructors differ. A static initializer reads the library version once
 * through getOkHttpVersion and records whether it is at most 3.14.0. On first use createChain
 * takes the first public constructor and stores it, with its parameter count, in static fields. It
 * then picks an argument list by that count (11, 9 or 8); any other count returns null.
 */
package app.util2;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Version;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 兼容 okhttp 不同版本中 Interceptor 处理机制差异的拦截器构造工厂。<br/>
 * 用于围绕发出网络请求的对象（{@code request} 和 {@code response}）执行操作的拦截器模式抽象。
 */
public class InterceptorChainFactory {
    public static String okHttpVersion; // OkHttp 的版本号
    public static boolean versionSupported; // 当前 OkHttp 版本是否被支持
    public static Constructor<?> chainConstructor; // 拦截器处理链对象的构造函数，需要用到反射执行这个方法
    public static Constructor<?> transmitterConstructor; // Transmitter 对象的构造函数
    public static int constructorArgCount; // 拦截器处理链对象的构造函数的参数个数，不同 OkHttp 版本不同

    static {
        getOkHttpVersion();
        if (!TextUtils.isEmpty(okHttpVersion)) {
            // Example: "3.12.1" against "3.14.0" is equal at "3", then "12" vs "14" gives -2, so
            // the version counts as supported; an empty version leaves the flag false.
            versionSupported = compareVersions(okHttpVersion, "3.14.0") <= 0;
        }
        // Zero marks the chain constructor as not yet looked up; createChain fills it on first
        // use.
        constructorArgCount = 0;
    }

    /**
     * 创建拦截器处理的链式对象
     *
     * @param call           OkHttp 会将 Request 封装成 Call，请求执行被认为是一个单一对象
     * @param interceptors   本地拦截器使用
     * @param request        发出网络请求的对象
     * @param client         提供超时配置的 OkHttp 客户端
     * @return 拦截器处理链；构造函数参数个数不被支持时返回 null
     * @throws Throwable 反射构造失败时抛出
     */
    public static Interceptor.Chain createChain(final Call call, final List<Interceptor> interceptors,
                                                final Request request, final OkHttpClient client) throws Throwable {
       try {
           RealInterceptorChain chain = null;
           // The lookup runs only while the count is 0, so the first call pays the reflection cost
           // and later calls reuse chainConstructor.
           if (constructorArgCount == 0) {
               chainConstructor = RealInterceptorChain.class.getConstructors()[0]; // 取拦截器处理链的第一个公开构造函数
               constructorArgCount = chainConstructor.getParameterTypes().length; // 构造函数生成对象需要传入的参数个数
           }
           final Integer connectTimeoutMillis = client.connectTimeoutMillis(); // 连接超时时间
           final Integer readTimeoutMillis = client.readTimeoutMillis(); // 打开输入流读取服务器响应内容超时时间
           final Integer writeTimeoutMillis = client.writeTimeoutMillis(); // 写超时时间

           // Each case passes arguments in that constructor's order: the 11-argument form takes
           // interceptors, request, call and the timeouts with nulls and index 0 elsewhere; the
           // 9-argument form needs a Transmitter built from client and call; the 8-argument form
           // takes the Call first.
           switch (constructorArgCount) {
               case 11:
                   chain = (RealInterceptorChain) chainConstructor.newInstance(interceptors,
                                   null,
                                   null,
                                   null,
                                   0,
                                   request,
                                   call,
                                   null,
                                   connectTimeoutMillis,
                                   readTimeoutMillis,
                                   writeTimeoutMillis);
                   break;
               case 9:
                   if (transmitterConstructor == null) { // 采取懒加载的方式
                       // Resolved by name with Class.forName, so the class is looked up only when
                       // a 9-argument constructor is found; a failed lookup throws here and is
                       // rethrown below.
                       transmitterConstructor = Class.forName("okhttp3.internal.connection.Transmitter").
                               getConstructors()[0];
                   }
                   chain = (RealInterceptorChain) chainConstructor.newInstance(interceptors,
                                   transmitterConstructor.newInstance(client, call),
                                   null,
                                   0,
                                   request,
                                   call,
                                   connectTimeoutMillis,
                                   readTimeoutMillis,
                                   writeTimeoutMillis);
                   break;
               case 8:
                   chain = (RealInterceptorChain) chainConstructor.newInstance(
                           call,
                           interceptors,
                           0,
                           null,
                           request,
                           connectTimeoutMillis,
                           readTimeoutMillis,
                           writeTimeoutMillis
                   );
                   break;
           }
           return chain;
       } catch (Throwable t) {
           // The same Throwable is rethrown after printing, so callers see the original reflection
           // error, for example an InvocationTargetException.
           t.printStackTrace();
           throw t;
       }
    }

    /**
     * 读取 OkHttp 的版本号，结果会被缓存。
     *
     * @return 返回 OkHttp 的版本号
     */
    public static String getOkHttpVersion() {
        // Once set, the cached value is returned on every later call, including the empty
        // fallback.
        if (okHttpVersion != null)
            return okHttpVersion;
        String version = "";
        try {
            // First attempt: invoke a static userAgent() method; any reflection failure leaves
            // version empty.
            Method m = Version.class.getDeclaredMethod("userAgent");
            version = (String) m.invoke(null);
        } catch (Exception e) {
            // do nothing.
        }
        try {
            // Keeps the text after the first slash, so "okhttp/3.12.1" becomes "3.12.1"; with no
            // slash, index 1 throws, is swallowed, and version stays unchanged.
            version = version.split("/")[1];
        } catch (Exception e) {
            // do nothing.
        }

        // Runs even when the method path succeeded, so a readable userAgent field overwrites that
        // result; if the field has no slash, version keeps the whole unsplit string.
        try { // 通过 Version 的 userAgent 字段获取版本
            Field f = Version.class.getDeclaredField("userAgent");
            version = (String) f.get(null);
            version = version.split("/")[1];
        } catch (Exception e) {
            // do nothing.
        }

        if (TextUtils.isEmpty(version)) {
            // Last resort, tried only when both earlier paths left version null or empty; the
            // VERSION value is used as read, without splitting.
            try { // 通过 okhttp3.OkHttp 的 VERSION 字段获取版本
                Field field = Class.forName("okhttp3.OkHttp").getDeclaredField("VERSION");
                version = (String) field.get(null);
            } catch (Exception e) {
                // do nothing
            }
        }

        // A null from the field reads becomes "", so the cache check at the top sees a non-null
        // value next time.
        okHttpVersion = version != null ? version : "";
        return okHttpVersion;
    }

    /**
     * 当前版本是否被支持
     *
     * @return true, 被支持
     */
    public static boolean isVersionSupported() {
        return versionSupported;
    }

    /**
     * 比较版本号, 大于返回正数；等于返回 0；小于返回负数
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 比较结果
     */
    public static int compareVersions(String version1, String version2) {
        String[] items = version1.split("\\.");
        String[] opposite = version2.split("\\.");
        int lengthItems = items.length;
        int lengthOpposite = opposite.length;
        int length = Math.min(lengthItems, lengthOpposite);

        int diff = 0;
        // Parts are compared by length first, then as text, which matches numeric order for digit
        // strings without leading zeros: "9" vs "10" gives length diff -1, so 9 is smaller.
        for (int i = 0; i < length; i++) {
            String itemValue = items[i];
            String oppositeValue = opposite[i];
            diff = itemValue.length() - oppositeValue.length();
            if (diff == 0) {
                diff = itemValue.compareTo(oppositeValue);
            }
            if (0 != diff) {
                break;
            }
        }
        // When the shared parts are equal, the version with more parts is greater: "3.14" vs
        // "3.14.0" returns 2 - 3 = -1.
        return 0 == diff ? lengthItems - lengthOpposite : diff;
    }
}
