/*
 * Holds one shared cache for payment agreement state and a short-lived token, reached through
 * getInstance(). Agreement reads fall back to 0 or "0" while no agreement info is set. The token
 * expires 90 seconds after it is set.
 */
package payment.support;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;

public class AgreementCache {
    public FinPayAgreementInfo agreementInfo;
    public String token;
    public long savedAt;
    public static final long EXPIRY_MS = 90000L;

    /**
     * The nested holder creates the instance when it is first used, which happens on the first
     * AgreementCache.getInstance() call.
     */
    public static class SingletonHolder {
        public static AgreementCache instance = new AgreementCache();

        public static AgreementCache getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static AgreementCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Gives "0" when no info is set, and also when the converted flag comes out as an empty
     * string.
     */
    public String getNeedOpenAgreementValue() {
        if (agreementInfo == null) return "0";
        String result = String.valueOf(agreementInfo.getNeedOpenAgreement());
        return TextUtils.isEmpty(result) ? "0" : result;
    }

    /**
     * Stores true as 1 and false as 0. With no agreement info set this does nothing, so
     * isAgreementSwitchOn() stays false.
     */
    public void setAgreementSwitchOn(boolean on) {
        if (agreementInfo != null) {
            agreementInfo.setAgreementSwitch(on ? 1 : 0);
        }
    }

    public boolean isAgreementSwitchOn() {
        return getAgreementSwitch() == 1;
    }

    public void setAgreementInfo(FinPayAgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    /**
     * Auto-unboxing means a null argument throws NullPointerException.
     */
    public void setAgreementSwitchEnabled(Boolean on) {
        setAgreementSwitchOn(on);
    }

    public FinPayAgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    // The token is dropped once it is older than EXPIRY_MS
    public String getToken() {
        // Strict greater-than check: if the token is set at 1000 ms, a read at 91000 (difference
        // 90000) still returns it, but a read at 91001 clears it. Clearing overwrites the field,
        // so the token stays null until setToken is called again.
        if (System.currentTimeMillis() - savedAt > EXPIRY_MS) {
            token = null;
        }
        return token;
    }

    public void setToken(String token) {
        this.savedAt = System.currentTimeMillis();
        this.token = token;
    }

    public void clearAgreementInfo() {
        this.agreementInfo = null;
    }

    public void clearToken() {
        // With savedAt reset to 0, any later getToken call sees a huge age and keeps the token
        // null.
        this.savedAt = 0L;
        this.token = null;
    }

    public int getAgreementSwitch() {
        if (agreementInfo == null) return 0;
        return agreementInfo.getAgreementSwitch();
    }
}
