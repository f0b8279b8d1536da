/*
 * String constants naming the JavaScript bridge methods; each value is its constant's name in
 * camel case, so code can compare method names against these instead of literals.
 */
package feedback.appeal;

/**
 * js桥接的方法名
 */
public class BridgeMethods {
    public static final String SHOW_BACK_BUTTON = "showBackButton";
    public static final String SUBMIT_APPEAL = "submitAppeal";
    public static final String GET_APPEAL_INFO = "getAppealInfo";
    public static final String TAKE_APPEAL_PHOTO = "takeAppealPhoto";
    public static final String SIGN_FACE_AGREEMENT = "signFaceAgreement";
    public static final String NOTICE_APPEAL_RESULT = "noticeAppealResult";
}
