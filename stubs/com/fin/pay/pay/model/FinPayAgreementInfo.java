// Stand-in for the finance pay SDK's agreement info: whether to open the agreement, and its switch.
package com.fin.pay.pay.model;

public class FinPayAgreementInfo {
    public int needOpenAgreement;
    public int agreementSwitch;

    public int getNeedOpenAgreement() {
        return needOpenAgreement;
    }

    public int getAgreementSwitch() {
        return agreementSwitch;
    }

    public void setAgreementSwitch(int agreementSwitch) {
        this.agreementSwitch = agreementSwitch;
    }
}
