/*
 * Stand-in for Firebase Storage, which no registry serves for android.support: a local folder
 * (system property firebase.storage, else firebase-storage under java.io.tmpdir) stands for the
 * bucket. Only the members the app calls.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * An upload: a Task that hands each call on to the task of its TaskCompletionSource, whose
 * listeners run on the main looper.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    public static class TaskSnapshot {
    }

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return task.addOnFailureListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return task.addOnFailureListener(activity, listener);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }
}
