/*
 * Opens a GPIO device file through the native library gpio_old and exposes it as Java streams. The
 * stream getters return null until openGpio succeeds, and both streams wrap the same file
 * descriptor.
 */
package com.privolix.gpiocontrol;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class gpio_old {


    static {
        // Runs once at class load; if the library cannot be loaded, class initialization fails.
        System.loadLibrary("gpio_old");
    }

    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;
    private FileDescriptor mFd;
    private static final String TAG = "Checout:gpio_old";


    /**
     * Opens only if the file is both readable and writable; target_mode is passed unchanged to the
     * native open.
     */
    public void openGpio(File gpio_file, int target_mode){

        if(gpio_file.canRead() && gpio_file.canWrite()){

            mFd = open(gpio_file.getAbsolutePath(), target_mode);

            if(mFd == null) {
                Log.e(TAG, "native open returns null");
                return;
            }

            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);

        }else{
            Log.d(TAG, "ACCESS CHECK: GPIO access denied");
        }
    }

    public boolean isOpen(){
        return mFd != null;
    }

    public InputStream getInputStream(){
        return mFileInputStream;
    }

    public OutputStream getOutputStream(){
        return mFileOutputStream;
    }

    private native static FileDescriptor open(String path, int mode);
    public native void close();
}
