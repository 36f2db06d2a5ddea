package com.talbemex.capture.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

class AudioBufferRelay implements AudioBufferListener {
    private final CopyOnWriteArrayList<ByteBuffer> pendingBuffers;
    private BufferHandlerThread bufferThread;
    private final AudioHelper helper;

    AudioBufferRelay(AudioConfiguration config, AudioHelper helper){
        this.helper = helper;
        pendingBuffers = new CopyOnWriteArrayList<>();
        bufferThread = new BufferHandlerThread();
        bufferThread.start();
    }

    void stop(){
        if (bufferThread != null){
            bufferThread.quitSafely();
            bufferThread.interrupt();
            bufferThread = null;
        }
    }

    @Override
    public void onAudioBuffer(ByteBuffer buffer) {
        ByteBuffer stolenBuffer = null;
        try {
            stolenBuffer = pendingBuffers.remove(0);
        }catch (ArrayIndexOutOfBoundsException e){
            // no pooled buffer available, one is allocated below
        }

        if (stolenBuffer != null && stolenBuffer.capacity() < buffer.capacity()){
            // incoming buffer is larger, bummer
            stolenBuffer = null;
        }

        if (stolenBuffer == null){
            // allocate a buffer exactly the size needed
            stolenBuffer = ByteBuffer.allocateDirect(buffer.capacity());
        }

        // copy in the incoming buffer
        System.arraycopy(buffer.array(), buffer.arrayOffset(), stolenBuffer.array(), 0, buffer.capacity());
        ((Buffer) stolenBuffer).position(buffer.position());

        // send to handler in the other thread
        bufferThread.enqueue(stolenBuffer);
    }

    private class BufferHandlerThread extends HandlerThread{

        private boolean ready = false;
        private Handler handler;
        BufferHandlerThread(){
            super("handler");
        }

        void enqueue(ByteBuffer buffer){
            if (ready){
                // should always be ready if we're getting buffers from the mic
                handler.obtainMessage(1, buffer).sendToTarget();
            } else {
                pendingBuffers.add(buffer);
            }
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            handler = new Handler(this.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1){
                        ByteBuffer buffer = (ByteBuffer)msg.obj;
                        // hand off via helper
                        helper.dispatchBuffer(buffer);
                        pendingBuffers.add(buffer);
                    } else {
                        super.handleMessage(msg);
                    }
                }
            };
            ready = true;
        }
    }
}
