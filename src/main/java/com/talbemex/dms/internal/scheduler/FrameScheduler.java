package com.talbemex.dms.internal.scheduler;

import com.talbemex.dms.internal.settings.NamedValueList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameScheduler {

	public interface Listener {
		public void onSnapshot(PerfStats stats);
	};
	
	private static final long backoffMillis[] = { 1000, 60 * 1000, 60 * 60 * 1000} ;
	private static final int maxBackoffLevel = backoffMillis.length - 1;
	private int frameIndex;
	private boolean sessionStarted;
	
	private static FrameScheduler instance;
	private boolean running;
	private final List<StreamMonitor> streams = new ArrayList<>();
	private final StatsHistory history = new StatsHistory();
	private final List<Listener> listeners = new ArrayList<>();
	private Thread thread;
	private NamedValueList reporter;
	
	// Protects the streams
	private final Object streamLock = new Object();
	// Protects the listeners
	private final Object listenerLock = new Object();
	// Flag to shutdown thread
	private boolean stopRequested = false;
	// Index into backoff factor
	private int backoffIndex = 0;
	// Count stable frames at current backoff level
	private int stableFrames = 0;
	// True to enable reporting.
	private boolean reportingEnabled;
	// The last per-stream summaries of the running loop.
	private final Map<String, String> metadata = new HashMap<>();
	
	private final Runnable worker = new Runnable() {

		private boolean sleepCompleted(long timeout) {
			boolean rv = false;
			try {
				Thread.sleep(timeout);
				rv = true;
			} catch (InterruptedException e) {
				// Non-fatal
			}
			return rv;
		}
		
		public void run() {
			running = true;
			PerfStats stats = new PerfStats();
			sleepCompleted(backoffMillis[0]);
			
			while (!stopRequested) {
				FrameScheduler.this.frameIndex++;

				if (FrameScheduler.this.reportingEnabled) {
					if (!FrameScheduler.this.sessionStarted && FrameScheduler.this.frameIndex > 1) {
						FrameScheduler.this.reporter.getNames();
						FrameScheduler.this.sessionStarted = true;
					}
				}

				synchronized (streamLock) {
					stats.windowMillis = 0;
					stats.totalAmount = 0;
					stats.bufferingMillis = 0;
					stats.waitingMillis = 0;
					stats.readMillis = 0;
					stats.readCount = 0;
					stats.droppedSchedulerCount = 0;
					stats.droppedPerfCount = 0;
					stats.summary = null;
					metadata.clear();
					for (StreamMonitor stream : streams) {
						PerfStats streamStats = stream.collectStats(backoffMillis[0]);

						// Audio streams don't contribute to the total amount.
						if (stream.type == MediaType.Audio) {
							streamStats.totalAmount = 0;
						}						
						
						stats.merge(streamStats, true);
						metadata.put(stream.getName(), streamStats.summary);
					}
					
					history.add(stats);
				}
			
				PerfStats aggregate = history.aggregate(backoffMillis[0], false);

				synchronized (listenerLock) {
					for (Listener listener : listeners) {
						listener.onSnapshot(aggregate);
					}
				}

				if (FrameScheduler.this.reportingEnabled)
					FrameScheduler.this.reporter.formatValues();

				
				// Back off while there is little reading activity.
				if (aggregate.readCount < 2) {
					stableFrames++;
				} else {
					stableFrames = 0;
				}
				if (stableFrames > 5) {
					stableFrames = 0;
					backoffIndex++;
					if (backoffIndex > maxBackoffLevel)
						backoffIndex = maxBackoffLevel;
				}

				if (!sleepCompleted(backoffMillis[backoffIndex])) {
					backoffIndex = 0;
					stableFrames = 0;
				}				
			}
			
			running = false;
		}
	};

	public static FrameScheduler getInstance() {
		if (null == instance)
			instance = new FrameScheduler();
		return instance;
	}
	
	private void resetState() {
		this.reporter = new NamedValueList();
		this.frameIndex = 0;
		this.sessionStarted = false;
		this.reportingEnabled = false;
	}

	private FrameScheduler() {
		resetState();
	}

	void interruptSleep() {
		if (backoffIndex != 0) {
			thread.interrupt();
		}
	}

	public StreamMonitor registerStream(String name, MediaType mediaType, boolean isScheduled,	Priority maxPriority) {
		StreamMonitor stream = new StreamMonitor(name, mediaType, isScheduled, maxPriority, this.reporter);
		
		boolean first = false;
		synchronized (streamLock) {
			first = (0 == streams.size());
			streams.add(stream);
		}
		
		// Start Worker thread
		if (first) {
			stopRequested = false;
			thread = new Thread(worker);
			thread.start();
		}

		return stream;
	}

	public void unregisterStream(StreamMonitor stream) {
		boolean last = false;
		synchronized (streamLock) {
			streams.remove(stream);
			last = (0 == streams.size());
		}
		
		if (last) {
			stopRequested = true;
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
			
			// Remove all pre-registered names, and get prepared for another reporting cycle.
			resetState();
		}
	}

	public void setReportingEnabled(boolean enabled) {
		this.reportingEnabled = enabled;
	}
	
	// The ordinal indexes StreamMonitor's rate levels, so new values should only be appended.
	public enum Priority {
		Realtime,
		High,
		Medium,
		Low,
		NonScheduled,
		FixedRate_10fps;

		public static Priority[] copyValues() {
			return values().clone();
		}
	};

	public static enum MediaType {
		Audio,
		Talbemex,
		Barcode
	};
	
}
