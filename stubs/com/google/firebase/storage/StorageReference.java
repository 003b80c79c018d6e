/*
 * Stand-in for Firebase Storage, which no registry serves for android.support: a local folder
 * (system property firebase.storage, else firebase-storage under java.io.tmpdir) stands for the
 * bucket. Only the members the app calls.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A path in the bucket.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    private File file() {
        return new File(storage.bucket, path);
    }

    /** Copies the file the Uri names into the bucket; fails with the IOException when unreadable. */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try (InputStream in = new FileInputStream(uri.getPath())) {
            file().getParentFile().mkdirs();
            Files.copy(in, file().toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    /** The stored copy's file Uri; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at " + path));
        }
        return Tasks.forResult(Uri.fromFile(file()));
    }
}
