/*
 * Declares the callback and host interfaces that recorder modules use to pass byte buffers, files
 * and start or stop control to each other. Each host type registers or sets a matching consumer,
 * listener, sink or target, and consumers implement the callback side. A Pcm16kSink is both fed
 * data and handed a reference to its host, so one object can hold both ends of that link. The
 * types declare no state and no call order.
 */
package audio.recorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface AudioModules {
    interface ByteConsumer {
        void onBytes(byte[] data, int i);
    }

    interface ByteConsumerHost {
        void addByteConsumer(ByteConsumer consumer);

        void removeByteConsumer(ByteConsumer consumer);
    }

    interface DataListener {
        void onData(byte[] data, int i);
    }

    interface DataListenerHost {
        void setDataListener(DataListener listener);
    }

    interface FileConsumer {
        void onFileReady(File file);
    }

    interface FileTarget extends FileConsumer {
        /**
         * A null argument is allowed here, and getCachedFile may return null, but getOutputFile is
         * declared never to return null.
         */
        boolean commitFile(@Nullable File file);

        @Nullable
        File getCachedFile();

        @NonNull
        File getOutputFile();

        void setOutputFile(File file);
    }

    interface FileWriterHost {
        void flush();

        void setFileTarget(FileTarget target);
    }

    interface Pcm16kHost {
        void attachPcm16kSink(Pcm16kSink sink);

        void removePcm16kSink(Pcm16kSink sink);
    }

    interface Pcm16kSink {
        /**
         * The host calls onPcm16kFeed with a buffer and the number of valid bytes, and
         * setPcm16kProvider gives the sink the same host type that attaches and removes sinks.
         */
        void onPcm16kFeed(byte[] data, int length);

        void setPcm16kProvider(Pcm16kHost host);
    }

    interface Processor {
        boolean isStarted();

        void start();

        void stop();
    }

    interface ProcessorHost {
        void setListener(AudioRecorder.RecorderErrorListener listener);
    }
}
