/*
 * Routes each HTTP request along one of three paths. Requests flagged offline are stored as
 * Offline rows, handed to a WorkManager OfflineWorker job, and answered at once with 202 and the
 * new row id. Other requests are served from a stored Cache row or from the HttpProcessor,
 * depending on the cache mode. Responses below 400 under CACHE_FIRST or NETWORK_FIRST are stored
 * once per cache id, with a CacheWorker scheduled to remove them 24 hours later. The offline queue
 * can also be read, flushed synchronously through OfflineJob, or cancelled. The DAOs, the job and
 * Gson are built once in the constructor and shared by every call.
 */
package com.pridalio.request.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.pridalio.commons.CommonErrors;
import com.pridalio.commons.CommonUtils;
import com.pridalio.dao.CacheDao;
import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.dto.JobData;
import com.pridalio.dto.OfflineData;
import com.pridalio.dto.Request;
import com.pridalio.dto.Response;
import com.pridalio.entities.Cache;
import com.pridalio.entities.Offline;
import com.pridalio.exceptions.IllegalRequestException;
import com.pridalio.exceptions.LowMemoryException;
import com.pridalio.http.impl.HttpProcessorImpl;
import com.pridalio.http.spi.HttpProcessor;
import com.pridalio.jobs.OfflineJob;
import com.pridalio.request.spi.RequestProcessor;
import com.pridalio.workers.CacheWorker;
import com.pridalio.workers.OfflineWorker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RequestProcessorImpl implements RequestProcessor {

    /**
     * Constructor context, used for connectivity checks and by cancel; process ignores its own
     * Context argument and flush passes its argument on instead.
     */
    private Context context;

    private HttpProcessor httpProcessor;

    private OfflineJob offlineJob;

    private OfflineDao offlineDao;

    private CacheDao cacheDao;

    private Gson gson;

    /**
     * HttpApiDatabase and OfflineJob are obtained through getInstance, so their DAOs and job are
     * shared with the workers that look them up the same way.
     */
    public RequestProcessorImpl(Context context) {
        this.context = context;
        httpProcessor = new HttpProcessorImpl();
        HttpApiDatabase db = HttpApiDatabase.getInstance(context);
        offlineJob = OfflineJob.getInstance(context);
        offlineDao = db.offlineDao();
        cacheDao = db.cacheDao();
        gson = new Gson();
    }

    @Override
    public Single<Response> process(Context context, Request request) {
        if (isRequestNotValid(request)) {
            return Single.error(new IllegalRequestException(CommonErrors.INVALID_REQUEST));
        }
        Boolean offline = request.getOffline();
        String cacheMode = request.getCacheMode();
        // A null offline flag counts as not offline, and the offline flag wins over any cache
        // mode.
        if (offline != null && offline) {
            return processOffline(request);
        }
        // Serve from cache for CACHE_FIRST, or for NETWORK_FIRST when there is no network
        if (cacheMode != null
                && !cacheMode.equalsIgnoreCase("NO_CACHE")
                && (cacheMode.equalsIgnoreCase("CACHE_FIRST")
                || cacheMode.equalsIgnoreCase("NETWORK_FIRST") && !isNetworkAvailable())) {
            // Mode names match case-insensitively, so "network_first" with no active connection
            // lands here; a null mode never does.
            return processCached(request);
        }
        // Reached for a null, NO_CACHE or unrecognised mode, and for NETWORK_FIRST while
        // connected; saveToCache may still store the result.
        return processNetwork(request);
    }

    @Override
    public Completable clearCache() {
        // The deletion is deferred until subscription and, with no scheduler set here, runs on the
        // subscriber's thread.
        return Completable.fromRunnable(
                () -> cacheDao.deleteAll()
        );
    }

    @Override
    public Single<List<Offline>> getOfflineStatus(String module) {
        // An empty module means no filter, so every offline row is returned.
        if (CommonUtils.isStringEmpty(module)) {
            return Single.fromCallable(
                    () -> offlineDao.getAll()
            );
        }
        return Single.fromCallable(
                () -> offlineDao.getByModule(module)
        );
    }

    @Override
    public Observable<List<Offline>> flush(Context context, String module) {
        // Runs each pending row whose processing time has arrived through OfflineJob on the
        // calling thread. Rows not yet due, or whose job reports not done, are left for their
        // scheduled workers. The emitted list holds only the rows that completed.
        return Observable.fromCallable(
                () -> {
                    List<Offline> offlineList = new ArrayList<>();
                    try {
                        List<Offline> pendingList;
                        if (CommonUtils.isStringEmpty(module)) {
                            pendingList = offlineDao.getAllByStatus(CommonUtils.getPendingStatuses());
                        } else {
                            pendingList = offlineDao.getByModuleAndStatus(module, CommonUtils.getPendingStatuses());
                        }
                        for (Offline offline : pendingList) {
                            Long id = offline.getId();
                            long currentPoint = System.currentTimeMillis();
                            // Example: a row whose processingTime lies 5000 ms ahead of now is
                            // skipped on this pass.
                            if (id != null && currentPoint >= offline.getProcessingTime()) {
                                JobData jobData = new JobData().putLong("id", offline.getId());
                                boolean isDone = offlineJob.doWorkInSync(jobData);
                                if (isDone) {
                                    CommonUtils.cancelWorkIfComplete(context, id, null);
                                    // The row object was read before the job ran, so its fields
                                    // show the state from before the flush.
                                    offlineList.add(offline);
                                }
                            }
                        }
                    } catch (Exception ignore) {}
                    return offlineList;
                }
        );
    }

    @Override
    public Single<Boolean> cancel(Long id) {
        // Emits true only when the row exists and was not already CANCELLED. A second cancel of
        // the same id emits false and leaves the row alone.
        return Single.fromCallable(
                () -> {
                    // Called before the lookup, so it runs even for an id with no row.
                    CommonUtils.cancelWorkIfComplete(context, id, null);
                    Offline offline = offlineDao.getById(id);
                    if (offline != null && !offline.getStatus().equals("CANCELLED")) {
                        offline.setStatus("CANCELLED");
                        offlineDao.update(offline);
                        CommonUtils.enqueueOfflineDeleteJob(context, id);
                        return true;
                    }
                    return false;
                }
        );
    }

    /**
     * An offline request whose cache mode is set to anything but NO_CACHE skips the URL and method
     * check entirely. Example: offline=true with "CACHE_FIRST" and an empty URL passes, while
     * offline=true with a null mode still needs both a URL and a method.
     */
    private boolean isRequestNotValid(Request request) {
        Boolean offline = request.getOffline();
        String cacheMode = request.getCacheMode();
        if (offline != null
                && cacheMode != null
                && offline
                && !cacheMode.equalsIgnoreCase("NO_CACHE")) {
            return false;
        }
        return CommonUtils.isStringEmpty(request.getUrl())
                || CommonUtils.isStringEmpty(request.getMethod());
    }

    private Single<Response> processOffline(Request request) {
        String module = request.getModule();
        if (CommonUtils.isStringEmpty(module)) {
            return Single.error(new IllegalRequestException(CommonErrors.INVALID_MODULE));
        }
        Double availableStorage = CommonUtils.getAvailableStoragePercentage();
        // A null reading skips the check. Example: 9.5 percent free raises LowMemoryException,
        // while exactly 10 passes.
        if (availableStorage != null && availableStorage < 10) {
            return Single.error(new LowMemoryException(CommonErrors.LOW_STORAGE));
        }
        return Single.fromCallable(
                () -> {
                    // Headers are stored as their toString text; body and delay are stored as
                    // given.
                    Offline offline = new Offline(
                            module,
                            request.getUrl(),
                            request.getMethod(),
                            request.getHeaders().toString(),
                            request.getBody(),
                            request.getDelay()
                    );
                    // The generated row id becomes both the worker input and the 202 payload.
                    return offlineDao.insert(offline);
                }
                ).subscribeOn(Schedulers.io())
                    .flatMap(
                            id -> enqueueOfflineJob(request, id)
                    ).subscribeOn(Schedulers.computation())
                .flatMap(
                        id -> {
                            // 202 means the request was queued, not executed; the body is the JSON
                            // of OfflineData holding the id.
                            OfflineData offlineData = new OfflineData(id);
                            return Single.just(new Response(202, gson.toJson(offlineData)));
                        }
                );
    }

    /**
     * Schedules an OfflineWorker for the row after the request's delay in milliseconds. If no
     * builder comes back, nothing is enqueued but the id is still emitted, so the caller gets 202
     * either way.
     */
    private Single<Long> enqueueOfflineJob(Request request, Long id) {
        OneTimeWorkRequest.Builder requestBuilder = CommonUtils.
                createOneTimeWorkRequest(OfflineWorker.class, id);
        if (requestBuilder != null) {
            OneTimeWorkRequest oneTimeWorkRequest = requestBuilder
                    .setInitialDelay(request.getDelay(), TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                    .setConstraints(CommonUtils.buildOfflineConstraints())
                    .build();
            WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        }
        return Single.just(id);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    /**
     * On a cache hit, saveToCache finds the row already present and passes the response through
     * unchanged.
     */
    private Single<Response> processCached(Request request) {
        return Single.fromCallable(
                () -> checkIfCacheExists(request)
        ).subscribeOn(Schedulers.io())
                .flatMap(
                        response -> saveToCache(request, response)
                );
    }

    /**
     * A miss falls through to a live HTTP call, and an IOException from it reaches the subscriber
     * as an error.
     */
    private Response checkIfCacheExists(Request request) throws IOException {
        Long cacheId = CommonUtils.getCacheId(request);
        Cache cache = cacheDao.getById(cacheId);
        return cache != null ?
                gson.fromJson(cache.getResponse(), Response.class) :
                httpProcessor.process(request);
    }

    private Single<Response> processNetwork(Request request) {
        return Single.fromCallable(
                () -> httpProcessor.process(request)
        ).subscribeOn(Schedulers.io()).flatMap(
                        response -> saveToCache(request, response)
                );
    }

    /**
     * Example: status 404 is returned unsaved; 200 under NO_CACHE is returned unsaved; 200 under
     * NETWORK_FIRST with no row for this cache id is inserted and its expiry job enqueued. An
     * existing row is never refreshed, so it stays until its CacheWorker deletes it.
     */
    private Single<Response> saveToCache(Request request, Response response) {
        String cacheMode = request.getCacheMode();
        if (response.getStatus() < 400 && cacheMode != null
                && (cacheMode.equalsIgnoreCase("CACHE_FIRST")
                || cacheMode.equalsIgnoreCase("NETWORK_FIRST"))) {
            Long cacheId = CommonUtils.getCacheId(request);
            boolean isExists = cacheDao.getById(cacheId) != null;
            if (!isExists) {
                return Single.fromCallable(
                        () -> {
                            Cache cache = new Cache(
                                    cacheId,
                                    gson.toJson(response)
                            );
                            // The inserted id only feeds enqueueCacheJob; the last step drops it
                            // and emits the original response.
                            return cacheDao.insert(cache);
                        }
                ).subscribeOn(Schedulers.io())
                        .flatMap(
                                id -> enqueueCacheJob(id)
                        ).subscribeOn(Schedulers.computation())
                        .flatMap(
                                id -> Single.just(response)
                        );
            }
        }
        return Single.just(response);
    }

    /**
     * Fixed 24-hour delay with no constraints or backoff, so each stored response expires a day
     * after it was inserted.
     */
    private Single<Long> enqueueCacheJob(Long id) {
        OneTimeWorkRequest.Builder requestBuilder = CommonUtils.
                createOneTimeWorkRequest(CacheWorker.class, id);
        if (requestBuilder != null) {
            OneTimeWorkRequest oneTimeWorkRequest = requestBuilder
                    .setInitialDelay(24L, TimeUnit.HOURS)
                    .build();
            WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        }
        return Single.just(id);
    }
}
