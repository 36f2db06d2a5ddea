package com.talbemex.dms.internal.scheduler;

import java.util.ArrayList;
import java.util.List;

class StatsHistory {
	private final List<TimedStats> snapshots = new ArrayList<>();
	private final Object lock = new Object();

	private class TimedStats {
		final long timestamp = System.currentTimeMillis();
		final PerfStats stats;
		TimedStats(PerfStats stats) {
			this.stats = stats;
			
		}
	};

	void add(PerfStats stats) {
		TimedStats ts = new TimedStats(stats);
		synchronized (lock) {
			snapshots.add(ts);
		}
	}

	PerfStats aggregate(long windowMillis, boolean prune) {
		PerfStats rv = new PerfStats();
		synchronized (lock) {
			long now = System.currentTimeMillis();
			long windowStart = now - windowMillis;
			// Don't count any time before the earliest we actually have
			long earliest = snapshots.isEmpty() ? 0 : snapshots.get(0).timestamp;
			windowStart = Math.max(windowStart, earliest);
			
			for (int i = 0; i < snapshots.size(); i++) {
				TimedStats ts = snapshots.get(i);
				if (ts.timestamp < windowStart)
					continue;
				
				rv.merge(ts.stats, false);
			}

			rv.windowMillis = now - windowStart;
		}
			
		if (prune) {
			// Drop snapshots older than 5 seconds
			long now = System.currentTimeMillis();
			synchronized (lock) {
				boolean done = false;
				while (!done && snapshots.size() != 0) {
					TimedStats ts = snapshots.remove(0);
					if (now - ts.timestamp <= 5000) {
						snapshots.add(0, ts);
						done = true;
					}
				}
			}
		}
		
		return rv;
	}

}
