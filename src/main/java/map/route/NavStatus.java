/*
 * Mutable navigation snapshot holding position, altitude, status, speed, heading, timestamp, a
 * message, a finished flag and elapsed time, all zeroed or emptied by the constructor.
 */
package map.route;

public class NavStatus {

    public double lat;
    public double lng;
    public double altitude;
    public int status;
    public float speed;
    public float heading;
    public long timestamp;

    public String message;
    public boolean finished;
    public long elapsedTime;

    public NavStatus(){
        this.lat = 0.0;
        this.lng = 0.0;
        this.altitude = 0.0;
        this.status = 0;
        // Speed starts at -1 rather than 0, so a value that was never assigned can be told apart
        // from a reported zero.
        this.speed = -1f;
        this.heading = 0.0f;
        this.timestamp = 0;
        this.message = "";
        this.finished = false;
        this.elapsedTime = 0;
    }
}
