/*
 * Encodes raw frames to H.264 with MediaCodec and writes them into an MPEG-4 file through
 * MediaMuxer. The constructor fixes an even, scaled output size. startRecording calls prepare,
 * which configures the encoder and opens the muxer at outputPath, then stamps the start time and
 * starts the encoder. Each encodeFrame queues one frame and drains whatever output is ready,
 * adding the muxer track on the first format change. stopRecording stops and releases the encoder,
 * then the muxer, and notifies the listener.
 */
package app.video.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VideoRecorder {


  public static final int DEQUEUE_TIMEOUT_US = 10;


  public String outputPath;

  public float bitsPerPixel = 0.14F;

  public int frameRate = 25;

  public VideoRecorder.FrameSize frameSize;

  public long startTimeNs;

  public boolean recording;

  public MediaFormat outputFormat;

  public MediaCodec encoder;

  public int scaledWidth;

  public int scaledHeight;

  public MediaMuxer muxer;

  /**
   * -1 means no muxer track yet, and until the track exists the output buffers are released
   * without being written.
   */
  public int trackIndex = -1;

  public ye.EventReporter eventReporter;

  public RecordStopListener recordStopListener;

  public re.CaptureConfig rotationSource;

  public VideoRecorder(FrameSize videoSize, RecordStopListener recordStopListener, re.CaptureConfig rotationSource, ye.EventReporter eventReporter) {
    this.eventReporter = eventReporter;
    this.recordStopListener = recordStopListener;
    this.rotationSource = rotationSource;

    // 按缩放比例计算后向下取 2 的倍数
    scaledHeight = Math.round(videoSize.height * this.rotationSource.getVideoScale()) / 2 * 2;
    // For example, a width of 641 with scale 0.5 gives 320.5, which rounds to 321, and dividing
    // and multiplying by 2 yields 320; YUV420 encoders need even dimensions.
    scaledWidth = Math.round(videoSize.width * this.rotationSource.getVideoScale()) / 2 * 2;

  }

  public final void startMuxer(String outPath) {
    this.outputPath = outPath;
    try {
      muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      // Orientation 1 maps to a 0-degree hint; any other value, or no orientation at all, records
      // 90 degrees.
      if (rotationSource.hasOrientation()) {
        if (rotationSource.getOrientation() == 1) {
          muxer.setOrientationHint(0);
        } else {
          muxer.setOrientationHint(90);
        }
      } else  {
        muxer.setOrientationHint(90);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void setOutputPath(String outputPath) {
    this.outputPath = outputPath;
  }

  public void stopRecording() {
    if (!recording) {
      return;
    }
    // The encoder is stopped before the muxer. Because the exception is caught here, the report,
    // the listener call and the clearing of recording still run if either stop throws.
    try {
      if (encoder != null) {
        encoder.stop();
        encoder.release();
      }
      if (muxer != null) {
        muxer.stop();
        muxer.release();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    eventReporter.report("Camera2", "1");
    recordStopListener.onRecordStopped();
    recording = false;
  }

  public void encodeFrame(byte[] data) {

    if (encoder == null) {
      return;
    }

    try {

      int idx = encoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
      if (idx >= 0) {
        ByteBuffer buffer = encoder.getInputBuffer(idx);
        ((Buffer) buffer).clear();
        buffer.put(data);
        // Timestamps are microseconds since startRecording: a frame 40,000,000 ns in is stamped
        // 40,000 us.
        encoder.queueInputBuffer(idx, 0, data.length, (System.nanoTime() - startTimeNs) / 1000, 0);
      }
      // Drain encoded output
      drainEncoder();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void configureEncoder(FrameSize videoSize) {
    frameSize = videoSize;
    // The format uses the scaled size from the constructor; videoSize is only stored in frameSize.
    outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, scaledWidth, scaledHeight);

    outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
    outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
    outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, computeBitrate());
    // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every 10 seconds.
    outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);

    try {
      encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
      encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    } catch (IOException e) {
      encoder = null;
      e.printStackTrace();
    }
  }

  public void startRecording() {
    if (recording) {
      return;
    }
    // recording is set before prepare and reset if no encoder was made, so a failed start can be
    // retried.
    recording = true;
    prepare();
    if (encoder == null) {
      recording = false;
      return;
    }
    // Resetting trackIndex makes drainEncoder wait for a fresh format change before it writes
    // samples.
    trackIndex = -1;
    startTimeNs = System.nanoTime();
    encoder.start();
    eventReporter.report("Camera2", "0");
  }

  public final int computeBitrate() {
    // At 25 fps and 640x480, the default 0.14 bits per pixel gives 3.5 times 307,200, about
    // 1,075,200 bits per second.
    return (int)(bitsPerPixel * frameRate * scaledHeight * scaledWidth);
  }

  public final void drainEncoder() {
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    int frameIndex = encoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
    // Only the first dequeue is checked for a format change. When one arrives the index is
    // negative, so the loop below is skipped and output is drained on the next call.
    if (frameIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
      trackIndex = muxer.addTrack(encoder.getOutputFormat());
      if (trackIndex != -1) {
        muxer.start();
      }
    }

    while (frameIndex >= 0) {
      ByteBuffer encodedData = encoder.getOutputBuffer(frameIndex);
      if (trackIndex != -1) {
        muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
      }
      encoder.releaseOutputBuffer(frameIndex, false);
      frameIndex = encoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
      if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        break;
      }
    }
  }

  public final void prepare() {
    // The encoder is configured before the muxer is opened. prepare reads frameSize and outputPath
    // from fields, so setOutputPath must run first.
    configureEncoder(frameSize);
    startMuxer(outputPath);
  }

  public static class FrameSize {

    public int width;

    public int height;

    public FrameSize(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }

  public interface RecordStopListener {

    void onRecordStopped();
  }

}
