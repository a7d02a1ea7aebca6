/*
 * The owner passed to Tasks.executeTask arrives in action as callback, and task()'s result arrives
 * as input.
 */
package com.sydato.android.thread;

/**
 * Work for Tasks.executeTask: task() runs on a worker, then action() gets its result on the main
 * thread.
 */
public interface Task<LISTENER, RESULT> {

    RESULT task();

    void action(LISTENER callback, RESULT input);
}
