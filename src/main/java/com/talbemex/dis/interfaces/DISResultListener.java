package com.talbemex.dis.interfaces;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.ReaderResult;
import com.talbemex.dms.resolver.ResolvedContent;

import java.util.List;

public interface DISResultListener {

	/**
	 * Notification called when a resolve result is resolved.
	 *
	 * @param resolvedContent Resolve results
	 */
	void onResolved(ResolvedContent resolvedContent);

	/**
	 * Notification called when audio scan produces a result.
	 *
	 * @param result Payload scanned
	 * @return A list of payloads to resolve
	 */
	List<Payload> onAudioResult(ReaderResult result);

	/**
	 * Notification called when image scan produces a result.
	 *
	 * @param result Payload scanned
	 * @return A list of payloads to resolve
	 */
	List<Payload> onImageResult(ReaderResult result);
}
