/*
 * Turns the screen size, display rotation and camera parameters into a preview size, a rotation
 * and a crop rectangle, then uses them to cut the scan area out of each raw preview frame as a
 * ZXing luminance source. The constructor reads the screen size and display rotation.
 * initFromCamera must run next, because it sets bestPreviewSize and previewRotation, which
 * computeFramingRect and buildLuminanceSource read. getScanRect places a square in screen pixels,
 * and computeFramingRect scales it once into preview coordinates and caches it.
 * buildLuminanceSource then remaps that rectangle for the rotation and copies the pixels, rotated
 * where needed, into the shared buffer.
 */
package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.didi.sdk.foundation.qrscan.R;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.peltelin.driver.util.SystemServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class CameraConfigManager {
	public static final String TAG = "sixydjlkwu";
	/**
	 * Splits camera parameter lists of the form "640x480,1280x720" into single entries.
	 */
	public static final Pattern COMMA_PATTERN = Pattern.compile(",");
	public final Context context;
	/**
	 * Display size in pixels in the orientation current at construction, so a portrait screen has
	 * width < height; it is not refreshed later.
	 */
	public final CameraController.Size screenResolution;
	/**
	 * Null until initFromCamera runs; getPreviewSize returns it as is.
	 */
	public CameraController.Size bestPreviewSize;
	/**
	 * previewRotation and cameraRotation get the same degrees in initFromCamera;
	 * getLuminanceSource passes previewRotation.
	 */
	public int previewRotation;
	public int cameraRotation;
	public Rect scanRect;
	/**
	 * Output array shared by the three rotate builders, which are synchronized on this object
	 * while they fill it; it is reallocated only when the crop's byte count changes.
	 */
	public byte[] buffer = new byte[0];

	/**
	 * Holds a Surface.ROTATION_* constant, not degrees; initFromCamera converts it.
	 */
	public int displayRotation;
	/**
	 * Scan rectangle in preview coordinates, built once by computeFramingRect and then reused.
	 */
	public Rect framingRect;

	public CameraConfigManager(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) SystemServices.getSystemService(context, Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		screenResolution = new CameraController.Size(screenWidth, screenHeight);
		displayRotation = display.getRotation();
	}

	/**
	 * findBestPreviewSize looks for an exact size match only when the view's smaller side is at
	 * most this.
	 */
	public static final int SMALL_SIDE_LIMIT = 800;
	public static final int DEGREES_90 = 90;
	public static final int DEGREES_180 = 180;
	public static final int DEGREES_270 = 270;
	public static final int DEGREES_360 = 360;

	/**
	 * Parsed preview sizes whose pixel count falls outside [MIN_PIXELS, MAX_PIXELS] are skipped;
	 * MAX_PIXELS is 2,073,600.
	 */
	public static final int MIN_PIXELS = 150400;
	public static final int MAX_PIXELS = 1920 * 1080;
	public static final int MIN_SIDE = 240;

	public static final int DEFAULT_FPS = 30;

	/**
	 * Picks the preview size and works out the rotation between sensor and display, using the
	 * camera's current parameters and getSensorOrientation.
	 */
	public void initFromCamera(CameraController cameraController) {
		Camera.Parameters parameters = cameraController.getCamera().getParameters();
		// The search always uses the longer side as width, so a 1080x1920 screen is matched
		// against 1920x1080.
		if (screenResolution .width < screenResolution .height) {
			bestPreviewSize = findPreviewSize(parameters, new CameraController.Size(screenResolution .height, screenResolution .width));
		} else {
			bestPreviewSize = findPreviewSize(parameters, screenResolution );
		}

		int rotation = displayRotation;
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			// A multiple of 90 not listed above is normalized, e.g. 450 gives 90 and -90 gives
			// 270; any other value throws.
			default:
				if (rotation % 90 == 0) {
					degrees = (rotation + 360) % 360;
				} else {
					throw new IllegalArgumentException("Bad rotation: " + displayRotation);
				}
		}
		int orientation = cameraController.getSensorOrientation();
		// Adding 360 keeps the operand non-negative before the modulus. With sensor 90: ROTATION_0
		// gives 90, ROTATION_90 gives 0, ROTATION_270 gives 180.
		cameraRotation = (orientation + 360 - degrees) % 360;
		previewRotation = (orientation + 360 - degrees) % 360;
	}

	/**
	 * Reads the "preview-size-values" list, falling back to "preview-size-value". If neither is
	 * present or no entry qualifies, it uses the given resolution rounded down to multiples of 8.
	 */
	public final CameraController.Size findPreviewSize(Camera.Parameters parameters, CameraController.Size screenResolution) {
		CameraController.Size bestSize = null;
		String previewSizeValueString = parameters.get("preview-size-values");
		if (previewSizeValueString == null) {
			previewSizeValueString = parameters.get("preview-size-value");
		}
		if (previewSizeValueString != null) {
			bestSize = findPreviewSizeValue(previewSizeValueString, screenResolution);
		}
		if (bestSize == null) {
			// Shifting right then left by 3 clears the low bits, e.g. 1085 becomes 1080.
			bestSize = new CameraController.Size((screenResolution.width >> 3) << 3, (screenResolution.height >> 3) << 3);
		}
		return bestSize;
	}

	public CameraController.Size getScreenResolution() {
		return screenResolution;
	}


	/**
	 * Returns the qualifying entry with the smallest |dx|+|dy| to the target. An exact match ends
	 * the scan, and on ties the earlier entry is kept. Example: with target 1920x1080, 1280x720
	 * scores 1000 and 1600x1200 scores 440, so 1600x1200 wins.
	 */
	public static CameraController.Size findPreviewSizeValue(CharSequence previewSizeValueString, CameraController.Size screenResolution) {
		int bestX = 0;
		int bestY = 0;
		int diff = Integer.MAX_VALUE;
		for (String previewSize : COMMA_PATTERN.split(previewSizeValueString)) {

			previewSize = previewSize.trim();
			int dimPosition = previewSize.indexOf('x');
			if (dimPosition < 0) {
				continue;
			}

			// Halves that are not integers throw NumberFormatException, and that entry is skipped.
			try {
				int newX = Integer.parseInt(previewSize.substring(0, dimPosition));
				int newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
				int pixels = newX * newY;
				if (pixels < MIN_PIXELS || pixels > MAX_PIXELS) {
					continue;
				}
				int newDiff = Math.abs(newX - screenResolution.width) + Math.abs(newY - screenResolution.height);
				if (newDiff == 0) {
					bestX = newX;
					bestY = newY;
					break;
				} else if (newDiff < diff) {
					bestX = newX;
					bestY = newY;
					diff = newDiff;
				}

			} catch (NumberFormatException nfe) {
				continue;
			}
		}
		// Null means no entry qualified, and findPreviewSize then falls back to the rounded screen
		// size.
		if (bestX > 0 && bestY > 0) {
			return new CameraController.Size(bestX, bestY);
		}
		return null;
	}

	/**
	 * Parses and filters the entries the same way as findPreviewSizeValue, but leaves the choice
	 * to the aspect-ratio rule in findBestPreviewSize.
	 */
	public CameraController.Size findBestPreviewSizeFromValues(CharSequence previewSizeValueString, CameraController.Size screenResolution) {
		List<CameraController.Size> sizes = new ArrayList<>(30);
		for (String previewSize : COMMA_PATTERN.split(previewSizeValueString)) {

			previewSize = previewSize.trim();
			int dimPosition = previewSize.indexOf('x');
			if (dimPosition < 0) {
				continue;
			}

			try {
				int newX = Integer.parseInt(previewSize.substring(0, dimPosition));
				int newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
				int pixels = newX * newY;
				if (pixels < MIN_PIXELS || pixels > MAX_PIXELS) {
					continue;
				}
				sizes.add(new CameraController.Size(newX, newY));
			} catch (NumberFormatException nfe) {
				continue;
			}
		}
		return findBestPreviewSize(screenResolution.width, screenResolution.height, sizes);
	}

	/**
	 * Built once and cached. It is a square of the _290_dp dimension, at least 240 px, centered
	 * horizontally, with its top at the _80_dp offset. For example, width 870 on a 1080 px wide
	 * screen gives left 105 and right 975.
	 */
	public Rect getScanRect() {
		CameraController.Size screenResolution = getScreenResolution();
		if (scanRect == null) {
			if (screenResolution == null) {
				return null;
			} else {
				// getDimensionPixelSize rounds to whole pixels, while getDimensionPixelOffset
				// below truncates.
				int scanFrameWidth = context.getResources().getDimensionPixelSize(R.dimen._290_dp);

				if (scanFrameWidth < 240) {
					scanFrameWidth = 240;
				}

				int scanFrameHeight = scanFrameWidth;
				int leftOffset = (screenResolution.width - scanFrameWidth) / 2;
				int topOffset = context.getResources().getDimensionPixelOffset(R.dimen._80_dp);
				scanRect = new Rect(leftOffset, topOffset, leftOffset + scanFrameWidth, topOffset + scanFrameHeight);
			}
		}
		return scanRect;
	}

	public CameraController.Size getPreviewSize() {
		return bestPreviewSize;
	}


	/**
	 * Called for each frame and uses the rotation set by initFromCamera, so calling it first
	 * yields null because there is no preview size yet.
	 */
	public LuminanceSource getLuminanceSource(byte[] data) {
		return buildLuminanceSource(data, previewRotation);
	}

	/**
	 * Treats the target as landscape. For small views it returns an exact match if one exists.
	 * Otherwise it scans from largest to smallest for the closest aspect ratio and stops at the
	 * first one within 0.1. Example: for 1920x1080 (1.778), 1600x1200 (delta 0.444) is kept at
	 * first, then 1280x720 (delta 0) is returned. The caller's list is sorted in place.
	 */
	public CameraController.Size findBestPreviewSize(int viewWidth, int viewHeight, List<CameraController.Size> allSizes) {
		int targetViewWidth;
		int targetViewHeight;
		if (viewHeight > viewWidth) {
			targetViewWidth = viewHeight;
			targetViewHeight = viewWidth;
		} else {
			targetViewWidth = viewWidth;
			targetViewHeight = viewHeight;
		}
		int size = 0;
		CameraController.Size bestSize = null;
		if (allSizes == null || allSizes.size() == 0) {
			return null;
		}
		if (Math.min(viewWidth, viewHeight) <= SMALL_SIDE_LIMIT) {
			for (CameraController.Size availableSize : allSizes) {
				if (availableSize.width == targetViewWidth && availableSize.height == targetViewHeight) {
					return availableSize;
				}
			}
		}

		// Ordered by pixel count, so the largest sizes end up last.
		Collections.sort(allSizes, new Comparator<CameraController.Size>() {

			@Override
			public int compare(CameraController.Size lhs, CameraController.Size rhs) {
				return Integer.compare(lhs.width * lhs.height, rhs.width * rhs.height);
			}
		});
		size = allSizes.size();

		float expectedRatio = (float) targetViewWidth / (float) targetViewHeight;
		float minDelta = Float.MAX_VALUE;
		float ratioThreshold = 0.1f;

		for (int i = size - 1; i >= 0; i--) {
			CameraController.Size availableSize = allSizes.get(i);
			float availableRatio = (float) availableSize.width / (float) availableSize.height;
			float delta = Math.abs(expectedRatio - availableRatio);
			if (delta < minDelta) {
				bestSize = availableSize;
				minDelta = delta;
			}
			// Checked after each update, so the largest size within the threshold wins. If none is
			// within it, the closest ratio is returned, and on equal deltas the larger size is
			// kept because the comparison is strict.
			if (minDelta <= ratioThreshold) {
				return bestSize;
			}
		}
		return bestSize;
	}

	/**
	 * Returns null if the crop, preview size or screen size is missing. It is synchronized because
	 * the rotate builders reuse the shared buffer.
	 */
	public synchronized LuminanceSource buildLuminanceSource(byte[] data, int rotation) {
		Rect rectCrop = computeFramingRect();
		CameraController.Size previewResolution = getPreviewSize();
		CameraController.Size screenResolution = getScreenResolution();
		if (rectCrop == null || previewResolution == null || screenResolution == null) {
			return null;
		} else {
			boolean previewPortrait = previewResolution.width < previewResolution.height;
			boolean screenPortrait = screenResolution.width < screenResolution.height;
			// True for 0 and 180, where the frame axes line up with the screen axes.
			boolean sameOrientation = (rotation % 180 == 0);
			// The preview width is kept as the frame width when rotation parity agrees with
			// whether preview and screen share orientation. Example: a portrait 1080x1920 screen
			// with a 1920x1080 preview at 90 gives swap true, so the frame is 1920x1080.
			boolean swap = (sameOrientation == (previewPortrait == screenPortrait));
			// Dimensions of the raw preview frame in the buffer's orientation
			int dataWidth = (swap ? previewResolution.width : previewResolution.height);
			int dataHeight = (swap ? previewResolution.height : previewResolution.width);
			if (rotation == DEGREES_270) {
				// For 270 degrees the frame's x range is the screen y range mirrored against
				// dataWidth, and its y range is the screen x range.
				rectCrop = new Rect(dataWidth - rectCrop.bottom, rectCrop.left, dataWidth - rectCrop.top, rectCrop.right);
			} else if (!sameOrientation) {
				// For 90 degree rotations, the screen crop is transposed into frame
				// coordinates. Its x range comes from the screen y range, and its y range is
				// mirrored against dataHeight.
				rectCrop = new Rect(rectCrop.top, dataHeight - rectCrop.right, rectCrop.bottom, dataHeight - rectCrop.left);
			}

			// At 0 the source views the frame through the crop directly. The other angles copy
			// rotated pixels into the buffer, and any other value throws.
			switch (rotation) {
				case 0:
					return new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, rectCrop.left, rectCrop.top,
							rectCrop.width(), rectCrop.height(), false);
				case DEGREES_90:
					return buildRotated90Source(data, dataWidth, rectCrop);
				case DEGREES_180:
					return buildRotated180Source(data, dataWidth, rectCrop);
				case DEGREES_270:
					return buildRotated270Source(data, dataWidth, rectCrop);
				default:
					throw new IllegalArgumentException("Bad rotation: " + rotation);
			}
		}
	}


	/**
	 * Walks the crop column by column from left to right, reading each column upward. Output row i
	 * is source column i read bottom to top, which turns the image a quarter turn clockwise. It
	 * reads only the first width*height luminance bytes, indexed as row * width + column.
	 */
	public final synchronized PlanarYUVLuminanceSource buildRotated90Source(byte[] sourceData, int width,
																	   Rect crop) {
		int sourceWidth = crop.width();
		int sourceHeight = crop.height();
		int numBytes = sourceWidth * sourceHeight;
		if (buffer.length != numBytes) {
			buffer = new byte[numBytes];
		}
		int newPointer = 0;
		for (int currentX = 0; currentX < sourceWidth; currentX++) {
			// Starts at the crop's bottom row in this column; subtracting width then moves up one
			// row.
			int pointerInOriginalArray = crop.left + currentX + (crop.bottom - 1) * width;
			for (int currentY = sourceHeight - 1; currentY >= 0; currentY--) {
				buffer[newPointer] = sourceData[pointerInOriginalArray];
				pointerInOriginalArray -= width;
				newPointer++;
			}
		}
		// The result is rotated, so width and height are swapped
		return new PlanarYUVLuminanceSource(buffer, sourceHeight, sourceWidth, 0, 0,
				sourceHeight, sourceWidth, false);
	}


	/**
	 * Reads the crop from its last pixel backwards, reversing both axes, so the output keeps the
	 * crop's width and height.
	 */
	public final synchronized PlanarYUVLuminanceSource buildRotated180Source(byte[] sourceData, int width,
																		Rect crop) {
		int sourceWidth = crop.width();
		int sourceHeight = crop.height();
		int numberOfBytes = sourceWidth * sourceHeight;
		if (buffer.length != numberOfBytes) {
			buffer = new byte[numberOfBytes];
		}
		int newPointer = 0;
		for (int currentY = sourceHeight - 1; currentY >= 0; currentY--) {
			int pointerInOriginalArray = crop.left + sourceWidth - 1 + (crop.top + currentY) * width;
			for (int currentX = sourceWidth - 1; currentX >= 0; currentX--) {
				buffer[newPointer] = sourceData[pointerInOriginalArray];
				newPointer++;
				pointerInOriginalArray--;
			}
		}
		// Final size of the result object should be left as it is
		return new PlanarYUVLuminanceSource(buffer, sourceWidth, sourceHeight, 0, 0,
				sourceWidth, sourceHeight, false);
	}

	/**
	 * Walks the crop's columns from right to left, reading each one downward. Output row 0 is the
	 * rightmost column read top to bottom, a quarter turn counterclockwise.
	 */
	public final synchronized PlanarYUVLuminanceSource buildRotated270Source(byte[] sourceData, int width,
																		Rect crop) {
		int sourceWidth = crop.width();
		int sourceHeight = crop.height();
		int numberOfBytes = sourceWidth * sourceHeight;
		if (buffer.length != numberOfBytes) {
			buffer = new byte[numberOfBytes];
		}
		int newPointer = 0;
		for (int currentX = sourceWidth - 1; currentX >= 0; currentX--) {
			int pointerInOriginalArray = crop.left + currentX + crop.top * width;
			for (int currentY = 0; currentY < sourceHeight; currentY++) {
				buffer[newPointer] = sourceData[pointerInOriginalArray];
				pointerInOriginalArray += width;
				newPointer++;
			}
		}
		// The result is rotated, so width and height are swapped
		return new PlanarYUVLuminanceSource(buffer, sourceHeight, sourceWidth, 0, 0,
				sourceHeight, sourceWidth, false);
	}

	/**
	 * Scales x by previewSize.height / screen width and y by previewSize.width / screen height,
	 * which pairs a landscape preview with a portrait screen. Multiplying before dividing keeps
	 * precision, and integer division truncates. Example: a 1280x720 preview on a 1080x1920 screen
	 * maps left 105 to 70 and top 240 to 160.
	 */
	public Rect computeFramingRect() {

		if (framingRect == null) {
			Rect screenScanRect = getScanRect();
			Rect mayScaledRect = new Rect(screenScanRect);
			CameraController.Size previewSize = getPreviewSize();
			CameraController.Size screenResolution = getScreenResolution();
			// Scale to camera resolution:
			mayScaledRect.left = mayScaledRect.left * previewSize.height / screenResolution.width;
			mayScaledRect.right = mayScaledRect.right * previewSize.height / screenResolution.width;
			mayScaledRect.top = mayScaledRect.top * previewSize.width / screenResolution.height;
			mayScaledRect.bottom = mayScaledRect.bottom * previewSize.width / screenResolution.height;

			framingRect = mayScaledRect;
		}
		return framingRect;
	}


}
