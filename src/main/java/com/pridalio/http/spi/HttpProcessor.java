package com.pridalio.http.spi;

import com.pridalio.dto.Request;
import com.pridalio.dto.Response;

import java.io.IOException;

/**
 * The HttpURLConnection client. It takes httpApiRequest and returns httpApiResponse.
 */
public interface HttpProcessor {
    Response process(Request httpApiRequest) throws IOException;
}
