/*
 * Static helpers for coordinate checks and flat-earth distances, click throttling, cached screen
 * size, text for distances, durations and arrival times, bitmap conversion, and location lookups.
 * Mutable static fields carry state between calls. screenWidth and screenHeight cache a portrait
 * size that initScreenSize fills. lastViewHash, lastClickTime and lastLongClickTime hold throttle
 * state, and both isThrottledById and isClickThrottled write lastClickTime. getCurrentLocation
 * uses LocationConfig.isNewLocationEnabled to choose between DIDILocBusinessHelper and
 * DIDILocationManager. Some formatters pair up: formatDistanceKm gives the number and
 * getDistanceUnit the unit.
 */
package logging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import device.DeviceUtils;
import speech.SpeechPrompt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UtilsFunction {

    public static final String logTag = "UtilsFunction";
    public static final String hourUnit = "小时";
    public static final String minuteUnit = "分";
    public static final String minuteUnitLong = "分钟";
    public static final String meterUnit = "米";
    public static final String kilometerUnit = "公里";
    public static final double pi = Math.PI;
    /**
     * Cached size in pixels, stored with the shorter side as width; 0 means not yet measured,
     * which makes getScreenWidth and getScreenHeight call initScreenSize.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Hash of the last id passed to isThrottledById; together with lastClickTime it decides
     * whether a click repeats one within 1000 ms.
     */
    public static long lastViewHash = 0;
    /**
     * Written by both isThrottledById and isClickThrottled, so a call to either moves the window
     * that the other one sees.
     */
    public static long lastClickTime = 0;
    public static long lastLongClickTime = 0;
    /**
     * Shared HH:mm formatter for buildArrivalInfo, using the default locale and time zone.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Null, the point (0,0) and out-of-range coordinates count as invalid; the zero test goes
     * through NumberUtils.isEqual.
     */
    public static boolean isLatLngInvalid(LatLng latLng) {
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    /**
     * Tests null first, then isLatLngInRange, which uses an exact Double.compare against 0 to
     * reject (0,0).
     */
    public static boolean isLatLngValid(LatLng latLng) {
        return latLng != null && isLatLngInRange(latLng);
    }

    /**
     * Needs a non-null argument. It rejects only the exact point (0,0) and anything beyond ±90
     * latitude or ±180 longitude; the bounds themselves pass, e.g. (90, 180).
     */
    public static boolean isLatLngInRange(LatLng latLng) {
        return (Double.compare(latLng.latitude, 0d) != 0 || Double.compare(latLng.longitude, 0d) != 0)
                && !(latLng.longitude > 180) && !(latLng.latitude > 90) && !(latLng.longitude < -180) &&
                !(latLng.latitude < -90);
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Same bounds as isLatLngInRange, applied to raw doubles.
        return (!NumberUtils.isEqual(latitude, 0.0) || !NumberUtils.isEqual(longitude, 0.0))
                && !(longitude > 180.0) && !(latitude > 90.0) && !(longitude < -180.0) && !(latitude < -90.0);
    }

    /**
     * Values under 100000000000 are multiplied by 1000; a present-day millisecond clock is far
     * above that, so its value comes back unchanged.
     */
    public static long currentTimeMicros() {
        long l = System.currentTimeMillis();
        return l < 100000000000L ? l * 1000L : l;
    }

    /**
     * Uses id 0, the same id that isViewClickThrottled gives a null view, so those two share one
     * throttle window.
     */
    public static boolean isDefaultClickThrottled() {
        return isThrottledById(0);
    }

    // Throttles repeated clicks on the same view
    public static boolean isViewClickThrottled(View view) {
        return isThrottledById(view != null ? view.hashCode() : 0);
    }

    /**
     * Global 2000 ms throttle: the first call after the window records the time and returns false;
     * calls inside the window return true and leave the timestamp alone.
     */
    public static boolean isClickThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > 2000) {
            lastClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * distanceMetersRaw takes longitude before latitude, hence the swapped order here.
     */
    public static double distanceMetersBetween(LatLng from, LatLng to) {
        return distanceMetersRaw(from.longitude, from.latitude, to.longitude, to.latitude);
    }

    /**
     * Long screens per isLongScreen get 1.4, all others 1.6.
     */
    public static float getNaviScaleLarge(Context context) {
        return isLongScreen(context) ? 1.4f : 1.6f;
    }

    /**
     * Compares the calendar day of j with today through Date's deprecated local-time getters, so
     * the result follows the device time zone.
     */
    public static boolean isSameDay(long j) {
        Date date = new Date(j);
        Date date2 = new Date();
        return date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate();
    }

    /**
     * A null manager is ignored.
     */
    public static void removeLocationListener(Context context, DIDILocationListener listener) {
        DIDILocationManager manager = DIDILocationManager.sixeetqukhj(context);
        if (manager != null) {
            manager.valtanex(listener);
        }
    }

    /**
     * Rounds half up to whole minutes: 89 gives 1 + 0 = 1, and 90 gives 1 + 1 = 2. Negative input
     * and Integer.MAX_VALUE both give 0.
     */
    public static int roundSecondsToMinutes(long seconds) {
        if (seconds >= 0 && seconds != Integer.MAX_VALUE) {
            int minutes = (int) seconds / 60;
            if (seconds % 60 >= 30) {
                minutes += 1;
            }
            return minutes;
        } else {
            return 0;
        }
    }

    public static int getScreenHeight(Context context) {
        // Re-measures on every call when DeviceUtils reports one particular manufacturer string;
        // otherwise it measures only while the cache is 0 and a context is given.
        if (DeviceUtils.getManufacturer().equals("huawei") || (screenHeight == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (DeviceUtils.getManufacturer().equals("huawei") || (screenWidth == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    /**
     * Returns only the number. Below 1000 the meters come back as is; otherwise kilometers are
     * truncated to one decimal, and the decimal is dropped when it is 0 or the value is 100 km or
     * more. Examples: 1234 → 12 → "1.2", 2000 → "2", 123456 → 1234 → "123".
     */
    public static String formatDistanceKm(int meters) {
        if (meters < 0 || meters == Integer.MAX_VALUE) {
            meters = 0;
        }
        if (meters < 1000) {
            return String.valueOf(meters);
        }
        int roundedDistance = meters / 100;
        int decimalPart = roundedDistance % 10;
        if (decimalPart == 0) {
            return "" + roundedDistance / 10;
        }
        return roundedDistance / 10 >= 100 ? "" + roundedDistance / 10 : roundedDistance / 10 + "." + decimalPart;
    }

    /**
     * The currentTimeMicros value is handed to Date as milliseconds.
     */
    public static String formatCurrentTime(String pattern) {
        return formatDateWithPattern(currentTimeMicros(), pattern);
    }

    /**
     * A null or empty pattern gives an empty string; each call builds a new SimpleDateFormat in
     * the default locale.
     */
    public static String formatDateWithPattern(long timestamp, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        } else {
            Date date = new Date(timestamp);
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            return formatter.format(date);
        }
    }

    /**
     * Same scheme as isClickThrottled, but with an 8000 ms window and its own timestamp.
     */
    public static boolean isLongThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastLongClickTime > 8000) {
            lastLongClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * Long screens get 1.2, all others 1.4.
     */
    public static float getNaviScaleSmall(Context context) {
        return isLongScreen(context) ? 1.2f : 1.4f;
    }

    /**
     * Reads sixydjlkwu from the manager and converts through toLatLng, so a null or rejected
     * location yields null.
     */
    public static LatLng getCurrentLocationOld(Context context) {
        DIDILocation location = DIDILocationManager.sixeetqukhj(context).sixydjlkwu();
        Logger.info(logTag, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }

    /**
     * Height = (screen width − 20 dp) / ratio, rounded, plus 56 dp. At 1080 px width and density
     * 3: (1080 − 60) / 1.7 + 0.5 → 600, plus 168 → 768 px.
     */
    public static int getCardHeightPx(Context context, float ratio) {
        int marginPx = DisplayUtils.dip2px(context, 20);
        int heightPx = (int) ((getScreenWidth(context) - marginPx) / ratio + 0.5F);
        int buttonHeightPx = DisplayUtils.dip2px(context, 56);
        return heightPx + buttonHeightPx;
    }

    /**
     * Accepts the location only while now minus sixudvfiik() is within
     * LocationConfig.getLocationValidSeconds() seconds. Each fresh or stale result is recorded
     * through LocationStateLogger as "true" or "false". Stale or absent locations return null.
     */
    public static LatLng getCurrentLocationNew(Context context) {
        DIDILocation location = DIDILocBusinessHelper.sixidkozp().sixgypada(0);
        if (location != null) {
            if (System.currentTimeMillis() - location.sixudvfiik() <= LocationConfig.getLocationValidSeconds() * 1000) {
                LocationStateLogger.recordLocationState(location.sixyrnfynj(), "true");
                Logger.info(logTag, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.sixwhfrkk(), location.sixeetqukhj());
            }
            Logger.info(logTag, "getCurrentLocationNew location is not effect:" + location);
            LocationStateLogger.recordLocationState(location.sixyrnfynj(), "false");
        }
        return null;
    }

    /**
     * Flat-earth approximation. The radius is interpolated from the first latitude only, 6378137 m
     * at 0° down to 6356725 m at 90°. The longitude difference is scaled by cos(lat1), and the
     * result is the Euclidean length of the two offsets.
     */
    public static double distanceMetersRaw(double lng1, double lat1, double lng2, double lat2) {
        double radian1 = lat1 * pi / 180;
        double earthRadius = ((90d - lat1) * 21412) / 90d + 6356725;
        double lonRad1 = lng1 * pi / 180;
        double lonRad2 = lng2 * pi / 180;
        double dx = earthRadius * Math.cos(radian1) * (lonRad2 - lonRad1);
        double dy = earthRadius * (lat2 * pi / 180 - radian1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Prefix plus clock time for an arrival after totalMinutes, built by buildArrivalInfo.
     */
    public static String[] buildExpectedArrival(int totalMinutes) {
        return buildArrivalInfo("预计", totalMinutes);
    }

    /**
     * The view needs a non-zero size, since Bitmap.createBitmap rejects zero dimensions. It is
     * re-laid out at its current bounds, and its background (or a white fill) is painted before
     * view.draw, into an ARGB_4444 bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static void openPaymentCodePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_map&utmCampaign=paymentcode");
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Gets the option from sixgtzwfi, tags it and applies intervalMode. It then calls valtanex
     * with the listener, the same call removeLocationListener makes, before registering through
     * sixekbsbdxfm. A null manager does nothing.
     */
    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode intervalMode, DIDILocationListener listener) {
        DIDILocationUpdateOption locationOption;
        DIDILocationManager locationManager = DIDILocationManager.sixeetqukhj(context);
        if (locationManager != null) {
            locationOption = locationManager.sixgtzwfi();
            locationOption.sixroiqixbyb("mapRouter.sdk");
            locationOption.sixgypada(intervalMode);
            locationManager.valtanex(listener);
            locationManager.sixekbsbdxfm(listener, locationOption);
        }
    }

    /**
     * Acts only when the toggle is on. It requests layout and invalidates at once; if the toggle's
     * delayTimeInMills parameter is positive, it repeats both after that delay, unless the view is
     * then detached from its window. A null view is only logged.
     */
    public static void forceInvalidateView(final View view) {
        final String TAG = logTag;
        if (view != null) {
            IToggle toggle = Apollo.sixjwfwrjtil("gray_map_navi_fix_view_not_show");
            boolean isApolloOpen = (toggle != null && toggle.sixydjlkwu());
            long delayTimeInMills = 0L;
            if (isApolloOpen) {
                delayTimeInMills = toggle.sixypkip().sixowfuhcf("delayTimeInMills", 0).intValue();
            }
            Logger.info(TAG, "forceInvalidate view=" + view +
                    " isApolloOpen=" + isApolloOpen +
                    " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                Logger.error(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                                return;
                            }
                            if (view.isAttachedToWindow()) {
                                view.requestLayout();
                                view.invalidate();
                            } else {
                                Logger.error(TAG, "forceInvalidate post delay but view is not attached");
                            }
                        }
                    }, delayTimeInMills);
                }
            }
        } else {
            Logger.error(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    /**
     * The background is cleared before recycling, so the view no longer draws the bitmap. Only
     * BitmapDrawable backgrounds are touched, and an already recycled bitmap is left alone.
     */
    public static void recycleBackground(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            imageView.setBackgroundDrawable(null);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * An Activity on API 31+ reads the maximum window bounds, and older versions read the real
     * display metrics; other contexts use resource display metrics. The sizes are then swapped so
     * that width ≤ height, e.g. 2340×1080 becomes 1080×2340, which keeps the cache the same in
     * either orientation.
     */
    public static void initScreenSize(Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 31) {
                Rect bounds = ((Activity) context).getWindowManager().getMaximumWindowMetrics().getBounds();
                screenWidth = bounds.width();
                screenHeight = bounds.height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics != null) {
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        }
        if (screenWidth > screenHeight) {
            int tempWidth = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tempWidth;
        }
    }

    /**
     * Chooses the freshness-checked path or the manager path by
     * LocationConfig.isNewLocationEnabled.
     */
    public static LatLng getCurrentLocation(Context context) {
        if (LocationConfig.isNewLocationEnabled()) {
            return getCurrentLocationNew(context);
        }
        return getCurrentLocationOld(context);
    }

    /**
     * Unlike toLatLng, this skips the sixpbmoz check and relies on isLatLngInvalid to reject (0,0)
     * and out-of-range points.
     */
    public static LatLng getValidLocation(Context context) {
        DIDILocation location = DIDILocationManager.sixeetqukhj(context).sixydjlkwu();
        if (location != null) {
            LatLng latLng = new LatLng(location.sixwhfrkk(), location.sixeetqukhj());
            if (!isLatLngInvalid(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    /**
     * Returns null for a null view or for a background that is not a BitmapDrawable.
     */
    public static BitmapDrawable getBackgroundDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        return null;
    }

    public static SpeechPrompt createNavStartPrompt() {
        return new SpeechPrompt(0, " ", "navi/nav_start.wav", "");
    }

    /**
     * A different id is always allowed and starts a new window; the same id is blocked within 1000
     * ms of its last allowed click. Blocked calls leave the timestamp alone, so clicks at 0, 500
     * and 1200 ms on one view give allowed, blocked, allowed.
     */
    public static boolean isThrottledById(int hash) {
        if (lastViewHash != hash) {
            lastViewHash = hash;
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime <= 1000) {
                return true;
            }
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Draws the drawable stretched to full screen width by 197 dp of height.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        int width = getScreenWidth(context);
        int height = dpToPx(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Paints a rounded-rect mask, then a plain rectangle over the top cornerRadius rows squares
     * the top corners again, so only the bottom corners stay rounded. SRC_IN keeps source pixels
     * only where the mask was painted.
     */
    public static Bitmap toRoundedRectBitmap(Bitmap originalBitmap, int cornerRadius) {
        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        RectF rectF = new RectF(0.0F, 0.0F, originalBitmap.getWidth(), originalBitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        Rect topRect = new Rect(0, 0, originalBitmap.getWidth(), cornerRadius);
        canvas.drawRect(topRect, paint);
        Rect rect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, rect, rect, paint);
        return resultBitmap;
    }

    public static SpeechPrompt createSpeechPrompt(String speech) {
        return new SpeechPrompt(speech);
    }

    /**
     * The threshold is 120 in the argument's own units: 120 or less returns the long minute unit,
     * and anything above returns the hour unit.
     */
    public static String getTimeUnit(int seconds) {
        return seconds <= 120 ? minuteUnitLong : hourUnit;
    }

    /**
     * Night mode picks the _fast drawables.
     */
    public static int getHighwayIconRes(boolean isNightMode, boolean isEntering) {
        if (isNightMode) {
            return isEntering ? R.drawable.nav_high_way_entrance_icon_fast : R.drawable.nav_high_way_exit_icon_fast;
        } else {
            return isEntering ? R.drawable.nav_high_way_entrance_icon : R.drawable.nav_high_way_exit_icon;
        }
    }

    /**
     * The result is a true circle only when the bitmap is square and radius is half its side;
     * otherwise it has rounded-rectangle corners.
     */
    public static Bitmap toCircleBitmap(Bitmap sourceBitmap, int radius) {
        Bitmap circularBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(circularBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        RectF rectF = new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, rect, rect, paint);
        return circularBitmap;
    }

    /**
     * Returns {hours, minutes}. Zero or negative input gives {0, 1}, so at least one minute is
     * shown; 135 gives {2, 15}.
     */
    public static int[] splitHourMinute(int totalMinutes) {
        int[] split = new int[2];
        if (totalMinutes <= 0) {
            split[1] = 1;
            return split;
        }
        split[0] = totalMinutes / 60;
        split[1] = totalMinutes % 60;
        return split;
    }

    /**
     * Index 0 holds the prefix plus an optional day label, and index 1 the HH:mm arrival time. An
     * arrival up to today's 23:59:59 adds nothing, up to tomorrow's adds 明天, and a later one adds
     * the weekday. At 22:00 with 180 minutes, the arrival is 01:00 the next day, giving {prefix +
     * 明天, "01:00"}.
     */
    public static String[] buildArrivalInfo(String prefix, int totalMinutes) {
        String[] arrivalInfo = new String[2];
        arrivalInfo[0] = prefix;
        Calendar calendarNow = Calendar.getInstance();
        // Calendar field 12 is MINUTE; below, 11, 13, 6 and 7 are HOUR_OF_DAY, SECOND, DAY_OF_YEAR
        // and DAY_OF_WEEK.
        calendarNow.add(12, totalMinutes); // 增加分钟
        arrivalInfo[1] = timeFormat.format(calendarNow.getTime());
        Calendar midnight = Calendar.getInstance();
        midnight.set(11, 23); // 设置小时为23点
        midnight.set(12, 59); // 设置分钟为59
        midnight.set(13, 59); // 设置秒为59
        if (calendarNow.after(midnight)) {
            // Moving the cutoff forward one day lets the second after() tell tomorrow apart from
            // later days.
            midnight.add(6, 1); // 增加一天
            if (calendarNow.after(midnight)) {
                // 获取星期几
                int dayOfWeek = calendarNow.get(7);
                // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday.
                switch (dayOfWeek) {
                    case 1:
                        arrivalInfo[0] = arrivalInfo[0] + "周日";
                        break;
                    case 2:
                        arrivalInfo[0] = arrivalInfo[0] + "周一";
                        break;
                    case 3:
                        arrivalInfo[0] = arrivalInfo[0] + "周二";
                        break;
                    case 4:
                        arrivalInfo[0] = arrivalInfo[0] + "周三";
                        break;
                    case 5:
                        arrivalInfo[0] = arrivalInfo[0] + "周四";
                        break;
                    case 6:
                        arrivalInfo[0] = arrivalInfo[0] + "周五";
                        break;
                    case 7:
                        arrivalInfo[0] = arrivalInfo[0] + "周六";
                }
            } else {
                arrivalInfo[0] = arrivalInfo[0] + "明天";
            }
        }
        return arrivalInfo;
    }

    /**
     * Same formula as distanceMetersRaw, taking LatLng inputs and using Math.toRadians.
     */
    public static double distanceMetersApprox(LatLng from, LatLng to) {
        double radianFromLat = Math.toRadians(from.latitude);
        double radianFromLng = Math.toRadians(from.longitude);
        double radianToLat = Math.toRadians(to.latitude);
        double radianToLng = Math.toRadians(to.longitude);
        double earthRadiusAtLat = ((90.0 - from.latitude) * 21412.0) / 90.0 + 6356725.0;
        double deltaX = earthRadiusAtLat * Math.cos(radianFromLat) * (radianToLng - radianFromLng);
        double deltaY = earthRadiusAtLat * (radianToLat - radianFromLat);
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * A screen counts as long when width/height is below 0.54: 1080×2340 gives 0.46 and is long,
     * while 1080×1920 gives 0.5625 and is not. A size of 0 counts as not long.
     */
    public static boolean isLongScreen(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        if (width > 0 && height > 0) {
            float ratio = width * 1.0f / height;
            Logger.info(logTag, "isLongPhone:w:" + width + ", h:" + height + ", s:" + ratio + "|0.54");
            if (ratio < 0.54f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Above 60 minutes it returns the hour unit, or the single-minute string when shortOnly is
     * set; otherwise it returns the minute string. Without a context, the class constants are
     * returned instead of resources.
     */
    public static String getDurationUnit(Context context, int minutes, boolean shortOnly) {
        if (minutes > 60) {
            return shortOnly ? (context == null ? minuteUnit : context.getString(R.string.nav_common_minute_single)) :
                    (context == null ? hourUnit : context.getString(R.string.nav_common_hour));
        } else {
            return context == null ? minuteUnitLong : context.getString(R.string.nav_common_minute);
        }
    }

    /**
     * Above 120, the value plus 3 is divided by 60 and truncated to one decimal, with a zero
     * decimal dropped: 150 → 153/60 = 2.55 → "2.5", and 177 → 3.0 → "3". Up to 120, the value
     * itself is returned, never below 1.
     */
    public static String formatDecimalValue(int seconds) {
        if (seconds > 120) {
            int decimalSeconds = seconds + 3; // 四舍五入
            float hours = decimalSeconds / 60.0f;
            int decimal = (int) (hours * 10.0f);
            int remainder = decimal % 10;
            if (remainder > 0) {
                return decimal / 10 + "." + remainder;
            } else {
                return String.valueOf(decimal / 10);
            }
        } else {
            if (seconds <= 0) {
                seconds = 1;
            }
            return String.valueOf(seconds);
        }
    }

    /**
     * Truncates instead of rounding: density 2.75 × 197 = 541.75 → 541.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    public static int dpToPxFloat(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * Above 60 it returns the remainder or the quotient of division by 60 (135 → "15" or "2");
     * otherwise it returns the value, at least 1.
     */
    public static String formatTimeNumber(int seconds, boolean useModulo) {
        if (seconds > 60) {
            return useModulo ? String.valueOf(seconds % 60) : String.valueOf(seconds / 60);
        } else {
            return seconds < 1 ? String.valueOf(1) : String.valueOf(seconds);
        }
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * Pairs with formatDistanceKm: values below 1000, negatives included, use the meter unit.
     */
    public static String getDistanceUnit(int meters) {
        if (meters < 1000) {
            return meterUnit;
        } else {
            return kilometerUnit;
        }
    }

    /**
     * Null unless the location is non-null and sixpbmoz() returns true.
     */
    public static LatLng toLatLng(DIDILocation location) {
        return location != null && location.sixpbmoz() ? new LatLng(location.sixwhfrkk(),
                location.sixeetqukhj()) : null;
    }

    /**
     * Differs from getDurationUnit only in the shortOnly branch above 60 minutes, which returns
     * nav_common_minute instead of nav_common_minute_single.
     */
    public static String getDurationUnitAlt(Context context, int minutes, boolean shortOnly) {
        String minuteText = minuteUnitLong;
        if (minutes > 60) {
            return shortOnly ? (context != null ? context.getString(R.string.nav_common_minute) : minuteText) :
                    (context != null ? context.getString(R.string.nav_common_hour) : hourUnit);
        } else {
            return context != null ? context.getString(R.string.nav_common_minute) : minuteText;
        }
    }

}
