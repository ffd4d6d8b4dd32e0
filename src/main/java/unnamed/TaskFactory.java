package unnamed;

public interface TaskFactory {
    /**
     * Builds the Task that will run the given job with these params.
     */
    Task create(Job job, JobParams params);
}
