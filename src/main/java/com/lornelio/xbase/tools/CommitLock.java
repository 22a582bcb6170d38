package com.lornelio.xbase.tools;

/**
 * Guards against submitting twice: getCommitLock takes the lock and says whether it was free;
 * setCommitUnLock gives it back once the submission has its answer.
 */
public class CommitLock {

    private boolean locked = false;

    /** true when the lock was free and is now taken; false when a submission is still running. */
    public synchronized boolean getCommitLock() {
        if (locked) return false;
        locked = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        locked = false;
    }
}
