/*
 * Defines a fixed frame size and interfaces for sources that push byte frames to listeners and
 * report coded errors.
 */
package speech.local;

public interface AudioFrames {
    int FRAME_SIZE = 320;

    interface ErrorSource {
        void setErrorListener(FrameErrorListener listener);
    }

    interface FrameErrorListener {
        void onError(int code, String message);
    }

    interface FrameListener {
        void onAudioFrame(byte[] data, int type);
    }

    interface FrameSource {
        /**
         * Interface fields are implicitly public static final, so these two arrays are single
         * instances shared by every FrameSource implementation, and their contents can still be
         * changed.
         */
        byte[] frameBufferOne = new byte[FRAME_SIZE];
        byte[] frameBufferTwo = new byte[FRAME_SIZE];

        void setFrameListener(FrameListener listener);

        void addFrameListener(FrameListener listener);

        void onFrame(byte[] data, int length);
    }
}
