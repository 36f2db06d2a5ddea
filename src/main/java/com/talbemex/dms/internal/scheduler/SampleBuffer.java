package com.talbemex.dms.internal.scheduler;

import java.util.ArrayList;
import java.util.List;

class SampleBuffer {
	private final List<Sample> samples = new ArrayList<>();
	private final Object lock = new Object();
	
	void add(Sample sample) {
		synchronized (lock) {
			samples.add(sample);
		}
	}

	public void removeOlderThan(long windowMillis) {
		// We consider 'least time' to be timestamp of the beginning of the window
		long longWins = System.currentTimeMillis() - windowMillis;
		synchronized (lock) {
			boolean done = false;
			while (!done && samples.size() != 0) {
				Sample s = samples.remove(0);
				if (s.timestamp >= longWins) {
					samples.add(0, s);
					done = true;
				}
			}
		}
	}
	
	PerfStats summarize(long windowMillis) {
		PerfStats rv = new PerfStats();
		StringBuilder sb = new StringBuilder();
		
		synchronized (lock) {
			long now = System.currentTimeMillis();
			long windowStart = now - windowMillis;
			// Don't count any time before the earliest we actually have
			long earliest = samples.isEmpty() ? 0 : samples.get(0).timestamp;
			windowStart = Math.max(windowStart, earliest);

			// Build an event timeline and accumulate the in-window stats.
			int slots = 0;
			for (Sample s : samples) {
				// Don't accumulate any samples outside the time window
				if (s.timestamp < windowStart)
					continue;

				long lowLight = -1;	// -1 indicates no timeline entry
				switch (s.kind) {
				case Buffering: {
					rv.bufferingMillis += s.timeMillis;
					break;
				}
				case Waiting: {
					rv.waitingMillis += s.timeMillis;
					break;
				}
				case Reading: {
					lowLight = s.timeMillis;
					rv.readMillis += s.timeMillis;
					rv.readCount++;
					slots++;
					break;
				}
				case Dropped_Scheduler: {
					rv.droppedSchedulerCount++;
					slots++;
					lowLight = 0;
					break;
				}
				case Dropped_Perf: {
					rv.droppedPerfCount++;
					slots++;
					lowLight = 0;
					break;
				}
				}				
				
				if (-1 != lowLight) {
					if (0 != sb.length())
						sb.append(", ");
					sb.append(lowLight);
					sb.append(", ");
					sb.append(s.amount);
				}
				
				rv.totalAmount += s.amount;				
			}
			
			// Pad the timeline out to 30 slots
			while (slots < 30) {
				sb.append(",,");
				slots++;
			}
			
			rv.windowMillis = now - windowStart;
			
			sb.append(", ");
			sb.append(rv.readMillis);
			sb.append(", ");
			sb.append(rv.bufferingMillis);
			sb.append(", ");
			sb.append(rv.totalAmount);
			sb.append(", ");
			sb.append(rv.windowMillis);
			rv.summary = sb.toString();
		}
		
		return rv;
	}

}
