/*
 * Asynchronous contract for sending requests, clearing the response cache, and reading, flushing
 * or cancelling queued offline requests, each result delivered as an RxJava type.
 */
package com.pridalio.request.spi;

import android.content.Context;

import com.pridalio.dto.Request;
import com.pridalio.dto.Response;
import com.pridalio.entities.Offline;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface RequestProcessor {

    Single<Response> process(Context context, Request request);

    Completable clearCache();

    Single<List<Offline>> getOfflineStatus(String module);

    Observable<List<Offline>> flush(Context context, String module);

    Single<Boolean> cancel(Long id);

}
