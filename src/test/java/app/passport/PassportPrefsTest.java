/*
 * Checks two preference-backed singletons under Robolectric. DriverInfo reads its role and car
 * type from its SharedPreferences handle, and clearAll puts them back to their defaults. ImConfig
 * reads a stored driver id and phone from the "imconfig" file and parses the id into a numeric
 * uid. The @After hook nulls both singletons and ImConfig's cached uid and phone, so each test
 * rebuilds them from the preferences it has just written.
 */
package app.passport;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassportPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Without clearing the static instance, getInstance would hand the next test the object
        // built earlier, still holding its old cached values.
        DriverInfo.instance = null;
        ImConfig.instance = null;
        ImConfig.cachedUid = 0;
        ImConfig.cachedPhone = null;
    }

    @Test
    public void driverRoleDefaultsTo2AndClearAllRemovesWhatIsStored() {
        DriverInfo info = DriverInfo.getInstance(context);
        assertEquals(DriverInfo.ROLE_DEFAULT, info.getDriverRole());
        info.prefs.edit().putInt(DriverInfo.DRIVER_ROLE_KEY, DriverInfo.ROLE_NONE)
                .putString(DriverInfo.CAR_TYPE_KEY, "van").commit();
        assertEquals(DriverInfo.ROLE_NONE, info.getDriverRole());
        assertEquals("van", info.getCarType());

        info.clearAll();

        assertEquals(DriverInfo.ROLE_DEFAULT, info.getDriverRole());
        assertEquals("", info.getCarType());
        // Reading the "driverInfo" file directly proves that clearAll removed the stored role, not
        // only an in-memory copy.
        assertEquals(DriverInfo.ROLE_DEFAULT, context.getSharedPreferences("driverInfo", Context.MODE_PRIVATE)
                .getInt(DriverInfo.DRIVER_ROLE_KEY, DriverInfo.ROLE_DEFAULT));
    }

    @Test
    public void uidIsParsedFromTheStoredDriverIdAndPhoneIsRead() {
        // The values are committed before getInstance so the singleton built on the next line sees
        // them; commit writes synchronously, unlike apply.
        context.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit()
                .putString("new_driver_id", "650000123").putString("driver_phone", "13800000000").commit();
        ImConfig config = ImConfig.getInstance(context);

        assertEquals(650000123L, config.getUid());
        assertEquals("650000123", config.getDriverId());
        assertEquals("13800000000", config.getDriverPhone());
    }

    @Test
    public void uidThatIsNoNumberGivesZero() {
        context.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit()
                .putString("new_driver_id", "abc").commit();
        // "abc" cannot be parsed as a number, and the test expects the uid to fall back to 0
        // rather than throw.
        assertEquals(0L, ImConfig.getInstance(context).getUid());
    }
}
