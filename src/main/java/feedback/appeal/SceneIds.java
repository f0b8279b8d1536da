/*
 * String constants naming two scenes: appeal and signing the face agreement.
 */
package feedback.appeal;

public class SceneIds {
    public static final String SCENE_APPEAL = "scene_appeal";
    public static final String SCENE_SIGN_FACE_AGREEMENT = "scene_sign_face_agreement";

}
