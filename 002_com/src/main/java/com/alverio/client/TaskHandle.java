/*
 * Caller-facing handle on a submitted task. Once the task is finished or cancelled, tryRelease
 * drops the reference, and after that both queries report true.
 */
package com.alverio.client;

public class TaskHandle {
    private AbstractTask task;
    public TaskHandle(AbstractTask task){
        this.task = task;
    }

    public boolean isDone(){
        return task == null || task.isDone();
    }
    public boolean isCancelled(){
        return task == null || task.isCancelled();
    }

    public boolean tryRelease(){
        boolean canRelease = isCancelled() || isDone();
        if(canRelease){
            this.task = null;
        }
        return canRelease;
    }
}
