/*
 * Spherical-geometry helpers in radians: haversine terms, conversions between haversine, sine and
 * central angle, Mercator projection, and clamping and wrapping into ranges.
 */
package app.driving;

public class MathUtils {

    public static final double earthRadius = 6371009.0;

    /**
     * If the arguments are hav(a) and hav(b) for angles in 0 to π, each root equals the sine over
     * two and 1 − 2·hav equals the cosine, so the result is sin(a+b); 0.5 and 0.5 give 0.
     */
    public static double crossSqrtDistance(double latitude1, double latitude2) {
        double value1 = Math.sqrt(latitude1 * (1 - latitude1));
        double value2 = Math.sqrt(latitude2 * (1 - latitude2));
        return 2 * (value1 + value2 - 2 * (value1 * latitude2 + value2 * latitude1));
    }

    public static double hav(double x) {
        double sinHalfX = Math.sin(x * 0.5);
        return sinHalfX * sinHalfX;
    }

    public static double haversineValue(double latitude1, double latitude2, double longitude) {
        double cosLat1 = Math.cos(latitude1);
        double cosLat2 = Math.cos(latitude2);
        return hav(latitude1 - latitude2) + hav(longitude) * cosLat1 * cosLat2;
    }

    public static double gudermannian(double y) {
        double expY = Math.exp(y);
        // Inverse of mercatorY, turning a Mercator y back into a latitude.
        return Math.atan(expY) * 2 - Math.PI * 0.5;
    }

    public static double havToSinAngle(double haversineValue) {
        return 2 * Math.sqrt(haversineValue * (1.0 - haversineValue));
    }

    public static double halfTangentOfSine(double sine) {
        double b = sine * sine;
        // For the sine s of an angle θ between −π/2 and π/2 this returns (1 − cos θ)/2, the
        // haversine of θ, in a form that stays accurate for small s.
        return 0.5 * (b / (1 + Math.sqrt(1 - b)));
    }

    public static boolean isNearlyEqual(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    public static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI * 0.25 + latitude * 0.5));
    }

    public static double centralAngleFromHav(double haversineValue) {
        return 2.0 * Math.asin(Math.sqrt(haversineValue));
    }

    public static double positiveMod(double x, double y) {
        // Adding y before the second % keeps the result in [0, y) for positive y: −1 mod 360 gives
        // 359.
        return ((x % y) + y) % y;
    }

    public static double clamp(double x, double min, double max) {
        if (x < min) {
            x = min;
        } else if (x > max) {
            x = max;
        }
        return x;
    }

    public static double wrapIntoRange(double x, double min, double max) {
        if (x >= min && x < max) {
            return x;
        }
        // With −180 and 180, an input of 190 gives positiveMod(370, 360) = 10, then −170.
        double result = positiveMod(x - min, max - min) + min;
        return result;
    }
}
