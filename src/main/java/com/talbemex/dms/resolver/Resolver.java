/*
 * Turns payloads into resolved content. The Builder checks the session and listener, then
 * assembles a ResolveDispatcher backed by a CpmApiResolver over an HttpClient, plus a
 * MainThreadDispatcher wrapping the listener. resolve hands each payload to the engine with one
 * shared callback, which forwards every outcome, content or error, to the dispatcher. start and
 * stop toggle the dispatcher, while release shuts the engine down.
 */
package com.talbemex.dms.resolver;

import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.http.HttpClient;
import com.talbemex.dms.internal.resolver.CpmApiResolver;
import com.talbemex.dms.internal.resolver.DeviceInfo;
import com.talbemex.dms.internal.resolver.MainThreadDispatcher;
import com.talbemex.dms.internal.resolver.ResolveDispatcher;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.ReaderException;

/**
 * The Resolver resolves Payloads into ResolvedContent.
 */
public class Resolver {
    private final MainThreadDispatcher dispatcher;
    private final ResolveDispatcher engine;
    /**
     * Shared by every resolve call; it only forwards, leaving delivery to the dispatcher that
     * wraps the builder's listener.
     */
    private final ResolveDispatcher.ResolveCallback callback = new ResolveDispatcher.ResolveCallback() {
        @Override
        public void onError(Payload inputPayload, ResolveError errorInfo) {
            dispatcher.dispatchError(inputPayload, errorInfo);
        }

        @Override
        public void onPayloadResolved(ResolvedContent result) {
            dispatcher.dispatchContent(result);
        }
    };

    Resolver(ResolveDispatcher engine, MainThreadDispatcher dispatcher) {
        this.engine = engine;
        this.dispatcher = dispatcher;
    }

    public static Resolver.Builder Builder() {
        return new Resolver.Builder();
    }

    /**
     * Shuts down the engine only; the dispatcher is left as it is.
     */
    public void release() {
        engine.shutdown();
    }

    /**
     * Resolve the passed payload. The result is delivered to the registered ResolveListener.
     *
     * @param payload The payload to be resolved.
     */
    public void resolve(Payload payload) {
        engine.resolve(payload, callback);
    }

    /**
     * Activates the dispatcher that delivers results to the listener; stop deactivates it again.
     */
    public void start() {
        dispatcher.activate();
    }

    public void stop() {
        dispatcher.deactivate();
    }

    public static class Builder {
        private SdkSession sdkSession;
        private ResolveListener resolveListener;

        protected Builder() {
        }

        /**
         * Falls back to a default session, rejects an invalid one, requires a listener, then
         * builds the engine and dispatcher.
         */
        public Resolver build() throws ReaderException {
            if (sdkSession == null)
                sdkSession = SdkSession.Builder().build();

            SdkSessionInfo info = new SdkSessionInfo(sdkSession);
            if (!info.isValid()) {
                throw new ReaderException(R.string.error_dms_invalid_key);
            }

            if (resolveListener == null) {
                throw new ReaderException(R.string.error_dms_resolver_no_listener);
            }

            // The same validated session info is passed to the API resolver, and the device info
            // is read from the app context.
            ResolveDispatcher engine = new ResolveDispatcher(2, new CpmApiResolver(new HttpClient(), info), new DeviceInfo(SdkInitProvider.getAppContext()));
            MainThreadDispatcher dispatcher = new MainThreadDispatcher(resolveListener);

            return new Resolver(engine, dispatcher);
        }

        public Builder setResultListener(ResolveListener resultListener) {
            resolveListener = resultListener;
            return this;
        }

        public Builder setSdkSession(SdkSession sdkSession) {
            this.sdkSession = sdkSession;
            return this;
        }
    }

    /**
     * Passed to onError together with the payload that failed.
     */
    public enum ResolveError {
        Error_Invalid_License_Key,
        Error_Network,
        Error_Invalid_Response,
        Error_Unsupported_Resolver,
        Error_Unsupported_Symbology,
        None
    }
}
