package obdezo;

/**
 * Estimates the time left of a task of a known number of steps from the running time of the steps
 * done so far. Time spent paused is left out.
 */
public class ProgressMonitor {

    private int totalSteps,
            minimumSteps;

    private long startTime,
            pauseTime,
            pausedTime;

    private boolean paused;

    /**
     * @param totalSteps - number of steps in the whole task
     * @param minimumSteps - steps to be done before an estimate is given
     */
    public ProgressMonitor(int totalSteps, int minimumSteps) {
        this.totalSteps = totalSteps;
        this.minimumSteps = minimumSteps;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        pausedTime = 0;
        paused = false;
    }

    public void pause() {
        if (!paused) {
            pauseTime = System.currentTimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            pausedTime += System.currentTimeMillis() - pauseTime;
            paused = false;
        }
    }

    /**
     * Returns the time left as "mm:ss", or "--:--" while fewer than the minimum steps are done.
     * Example: 3 of 10 steps done in 30 s of running time leave 7 * 10 s, "01:10".
     */
    public String update(int stepsDone) {
        if (stepsDone < minimumSteps || stepsDone < 1) {
            return "--:--";
        }
        long running = (paused ? pauseTime : System.currentTimeMillis()) - startTime - pausedTime;
        long secondsLeft = running * (totalSteps - stepsDone) / stepsDone / 1000;
        return String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60);
    }
}
