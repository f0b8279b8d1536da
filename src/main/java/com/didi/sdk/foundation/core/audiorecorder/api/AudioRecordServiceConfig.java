/*
 * Declares no fields or methods of its own. Its nested interfaces name the listener types a
 * recording service registers with each business manager, grouped under AudioRecordBizManagers.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * The business scenes handed to AudioRecordServiceProvider.init, and the listeners the recording
 * service registers with the business managers (sign-in, on-line state, order serving, TTS).
 */
public class AudioRecordServiceConfig {

    public interface AudioRecordBizManagers {

        /**
         * Each listener interface here declares no methods, so it serves only as a type to
         * register; nothing is called on it.
         */
        interface BizPassportManager {
            interface LoginStateChangedListener {
            }
        }

        interface BizOnlineStateManager {
            interface OnlineStateChangedListener {
            }
        }

        interface BizOrderServingManager {
            interface OrderOrStateChangedListener {
            }

            interface TravelServingStateChangedListener {
            }
        }

        interface TtsService {
            interface TtsListener {
            }
        }
    }
}
