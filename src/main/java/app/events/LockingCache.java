/*
 * One class serves several unrelated roles, chosen by constructor, through two untyped fields that
 * each method casts to the type it needs. Built from an EditText, it wraps key listeners and input
 * connections and toggles emoji support. The no-arg form is a map of weak references guarded by a
 * ReentrantLock. createLock keeps a file channel and its FileLock until releaseLock, and the
 * owner-and-name form passes d calls to the owner. A method called on an instance built for
 * another role fails with ClassCastException.
 */
package app.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R$styleable;
import androidx.emoji2.text.EmojiCompat;

import app.tasks2.i5_2;
import app.tasks2.x0_2;

import tg.a_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockingCache implements x0_2, a_2 {

    /**
     * Holds the EditText, a HashMap of weak references, a name string, a FileChannel or any object
     * given to the two-argument constructor.
     */
    public final Object store;
    /**
     * Holds a z0.a_2 built from the EditText, a ReentrantLock, the i5_2 owner, a FileLock or the
     * second constructor argument.
     */
    public final Object lock;


    public LockingCache(EditText editText) {
        store = editText;
        lock = new z0.a_2(editText);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners and listeners that are already z0.e_2 come back unchanged, and null
        // stays null; any other listener is wrapped in z0.e_2.
        if (keyListener instanceof NumberKeyListener) return keyListener;
        if (keyListener instanceof z0.e_2) return keyListener;
        if (keyListener == null) return null;
        if (keyListener instanceof NumberKeyListener) return keyListener;
        return new z0.e_2(keyListener);
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        z0.a_2 helper = (z0.a_2) lock;
        if(inputConnection == null) return null;
        z0.a_2.a_3 internal = helper.a;
        // An input connection that is already a z0.c_2 is returned as is, so repeated calls do not
        // nest wrappers.
        if (inputConnection instanceof z0.c_2) return inputConnection;
        return new z0.c_2(internal.a, inputConnection, editorInfo);
    }

    public void setEmojiEnabled(boolean enabled) {
        z0.a_2 helper = (z0.a_2) lock;
        z0.g_2 state = helper.a.b;
        // Does nothing when the requested state equals the current one.
        if (state.n != enabled) {
            // A stored init callback is removed from EmojiCompat's callback list while holding its
            // write lock, with the unlock in finally.
            if (state.m != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                z0.g_2.a_2 initCallback = state.m;
                a6.a_2.g(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.mInitLock;
                lock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            state.n = enabled;
            // When enabling, the current EmojiCompat load state is passed together with state.k to
            // z0.g_2.a.
            if (enabled) {
                int emojiCompatLoadState = EmojiCompat.get().getLoadState();
                z0.g_2.a(state.k, emojiCompatLoadState);
            }
        }
    }


    public void readEmojiEnabled(AttributeSet attributeSet, int defStyleAttr) {
        Context context = ((EditText) store).getContext();
        // Stays true when the style does not set the emojiCompatEnabled attribute.
        boolean isEmojiCompatEnabled = true;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R$styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            int attrIndex = R$styleable.AppCompatTextView_emojiCompatEnabled;
            if (typedArray.hasValue(attrIndex)) {
                isEmojiCompatEnabled = typedArray.getBoolean(attrIndex, true);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            typedArray.recycle();
        }
        setEmojiEnabled(isEmojiCompatEnabled);
    }

    /**
     * Values are held through WeakReference, so get can return null for a key that was put once
     * the value has been collected.
     */
    public LockingCache() {
        this.store = new HashMap<Object, Reference<Object>>();
        this.lock = new ReentrantLock();
    }

    public LockingCache(i5_2 owner, String name) {
        this.store = name;
        this.lock = owner;
    }

    public LockingCache(Object store, Object lock) {
        this.store = store;
        this.lock = lock;
    }

    /**
     * Acquires a cross-process file lock, or returns null if that fails.
     */
    public static LockingCache createLock(Context context) {
        // Declared outside the try so the cleanup below can reach whatever was acquired before a
        // failure.
        FileChannel channel = null;
        FileLock fileLock = null;

        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until an exclusive lock on the file is granted, which also
            // coordinates with other processes.
            fileLock = channel.lock();
            return new LockingCache(channel, fileLock);

        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }

        // Reached only after a failure; releases and closes whatever was opened, swallowing
        // further IOExceptions.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Closes the process level lock file
     */
    public void releaseLock() {
        // The lock is released before the channel is closed; an IOException from either is only
        // logged.
        try {
            ((FileLock)this.lock).release();
            ((FileChannel)this.store).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public void lock() {
        ((ReentrantLock)this.lock).lock();
    }

    @Override
    public void unlock() {
        ((ReentrantLock)this.lock).unlock();
    }


    @Override
    public void a(Object key, Object value) {
        ((HashMap)this.store).put(key, new WeakReference(value));
    }

    @Override
    public Object b(Object key) {
        // Reads without the lock and gives null both for a missing key and for a collected value.
        Reference reference = (Reference)((HashMap)this.store).get(key);
        if (reference == null) return null;
        return reference.get();
    }

    @Override
    public void c(int n) {
    }

    @Override
    public void clear() {
        ((ReentrantLock)this.lock).lock();
        try {
            ((HashMap)this.store).clear();
        } finally {
            ((ReentrantLock)this.lock).unlock();
        }
    }

    @Override
    public void d(String name, int code, Throwable error, byte[] data, Map map) {
        ((i5_2)this.lock).B(true, code, error, data);
    }

    @Override
    public boolean e(Object key, Object value) {
        ((ReentrantLock)this.lock).lock();
        try {
            if (get(key) == value && value != null) {
                remove(key);
            } else return false;
        } finally {
            ((ReentrantLock)this.lock).unlock();
        }
        return true;
    }

    @Override
    public void f(ArrayList keys) {
        ((ReentrantLock) lock).lock();
        // All listed keys are removed under one hold of the lock, so no other locked operation
        // sees a partly removed set.
        try {
            ArrayList list = keys;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Object key = list.get(i);
                ((HashMap) store).remove(key);
            }
        } finally {
            ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public Object get(Object key) {
        Reference reference;
        ((ReentrantLock) lock).lock();
        try {
            reference = (Reference<Object>) ((HashMap) store).get(key);
        } finally {
            ((ReentrantLock) lock).unlock();
        }

        // The reference is dereferenced after unlocking; a cleared weak reference yields null just
        // like a missing key.
        if (reference == null) return null;
        else return reference.get();
    }

    @Override
    public void put(Object key, Object value) {
        ((ReentrantLock) lock).lock();
        try {
            ((HashMap) store).put(key, new WeakReference(value));
        } finally {
            ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public void remove(Object key) {
        ((ReentrantLock) lock).lock();
        try {
            ((HashMap) store).remove(key);
        } finally {
            ((ReentrantLock) lock).unlock();
        }
    }
}
