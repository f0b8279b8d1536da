/*
 * Times wall-clock milliseconds from construction; getElapsed returns 0 until stop runs.
 */
package util.timing;

/**
 * Stopwatch measuring the milliseconds elapsed since its creation.
 */
public class Stopwatch {

    public String name;
    public long startTime;
    public long elapsed;


    public Stopwatch(String name) {
        this.name = name;
        this.startTime = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    /**
     * Each call measures again from the constructor's start, e.g. 1000 to 1250 gives 250.
     */
    public void stop() {
        this.elapsed = System.currentTimeMillis() - startTime;
    }

    public long getElapsed() {
        return elapsed;
    }
}
