package processing;

import java.util.concurrent.locks.ReentrantLock;

/** One lock around every use of the native image handler, which screens call from several threads. */
public class ProcessingScope {
    private static final ProcessingScope instance = new ProcessingScope();
    private final ReentrantLock lock = new ReentrantLock();

    public static ProcessingScope getInstance() {
        return instance;
    }

    public void begin() {
        // The lock is reentrant: a thread may nest begin, and it needs one end for each.
        lock.lock();
    }

    public void end() {
        // Only the thread that called begin may call end.
        lock.unlock();
    }
}
