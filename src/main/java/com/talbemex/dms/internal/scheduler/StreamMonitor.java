package com.talbemex.dms.internal.scheduler;

import com.talbemex.dms.internal.settings.NamedValueList;
import java.util.Locale;

public class StreamMonitor {

	private static class RateLevel {
		final int minSkip;
		final int maxSkip;
		final float targetRate;
		
		RateLevel(int min, int max, float target) {
			minSkip = min;
			maxSkip = max;
			targetRate = target;
		}
	};
	
	// Skip interval bounds and target read ratio, indexed by FrameScheduler.Priority ordinal.
	private static final RateLevel[] levels = new RateLevel[] {
			new RateLevel(0, 0, 1.2f),
			new RateLevel(1, 4, 0.8f),
			new RateLevel(2, 6, 0.75f),
			new RateLevel(3, 8, 0.4f),
			new RateLevel(0, 0, 0),
			new RateLevel(2, 2, 1)
	};

	private final SampleBuffer samples = new SampleBuffer();
	private String name;
	FrameScheduler.MediaType type;
	private boolean scheduled;
	private FrameScheduler.Priority priority;
	private int skipInterval;
	private int levelIndex;

	private int frameCount;
	private int lastReadFrame;
	
	private NamedValueList statsReporter;
	private int readMetric;
	private int droppedSchedulerMetric;
	private int droppedPerfMetric;
	private int perfRateMetric;
	private int perfTargetMetric;
	private int skipRateMetric;
	private FrameScheduler scheduler;

	// Must be called by FrameScheduler
	StreamMonitor(String name, FrameScheduler.MediaType type, boolean scheduled,
			FrameScheduler.Priority priority, NamedValueList statsReporter) {
		if (FrameScheduler.Priority.copyValues().length != levels.length)
			throw new AssertionError("Mismatched array");
		this.name = name;
		this.type = type;
		this.scheduled = scheduled;
		this.priority = priority;
		
		this.levelIndex = priority.ordinal();
		this.skipInterval = levels[this.levelIndex].minSkip;

		this.statsReporter = statsReporter;
		this.readMetric = this.statsReporter.addName(name + " Read");
		this.droppedSchedulerMetric = this.statsReporter.addName(name +	" Dropped - scheduler");
		this.droppedPerfMetric = this.statsReporter.addName(name + " Dropped - perf");
		this.perfRateMetric =  this.statsReporter.addName(name + " Perf Rate");
		this.perfTargetMetric =  this.statsReporter.addName(name + " Perf Target");
		this.skipRateMetric =  this.statsReporter.addName(name + " Skip Rate");		

		this.scheduler = FrameScheduler.getInstance();
	}

	public long completeSample(Sample s) {
		s.timestamp = System.currentTimeMillis();
		s.timeMillis = s.timestamp - s.timeMillis;
		samples.add(s);
		scheduler.interruptSleep();
		return s.timeMillis;
	}

	public void countDropped(long amount, boolean isScheduled) {
		Sample.SampleKind kind = isScheduled ? Sample.SampleKind.Dropped_Scheduler : Sample.SampleKind.Dropped_Perf;
		Sample sample = new Sample(0, amount, kind);
		samples.add(sample);
		frameCount++;
	}
	
	public void setScheduled(boolean isScheduled) {
		scheduled = isScheduled;
	}

	public boolean shouldRead() {
		boolean rv;
		if (!scheduled) {
			return true;
		} else if (priority == FrameScheduler.Priority.NonScheduled) {
			return true;
		} else {
			// Skipping interval of 0 means we try to read every frame.
			if ((frameCount - lastReadFrame) > skipInterval || skipInterval == 0) {
				rv = true;
				lastReadFrame = frameCount;
			} else {
				rv = false;
			}
		}
		frameCount++;
		return rv;
	}
	
	public String getName() {
		return name;
	}

	public Sample newSample(Sample.SampleKind kind, long amount) {
		return new Sample(amount, kind);
	}
	
	public void recordDropped(long amount, boolean isScheduled) {
		Sample.SampleKind kind = isScheduled ? Sample.SampleKind.Dropped_Scheduler : Sample.SampleKind.Dropped_Perf;
		Sample sample = new Sample(0, amount, kind);
		samples.add(sample);
	}

	// Returns stats for the given window and adjusts the skip interval
	PerfStats collectStats(long windowMillis) {
		PerfStats stats = samples.summarize(windowMillis);

		int maxSkipInterval = levels[this.levelIndex].maxSkip;
		int minSkipInterval = levels[this.levelIndex].minSkip;
		float targetRate = levels[this.levelIndex].targetRate;

		if (this.type != FrameScheduler.MediaType.Audio) {
			if (0 != stats.readCount) {
				stats.summary = String.format(Locale.US, "%s, %.2f, %d", stats.summary,
								stats.readRatio(), this.skipInterval);
			}
	
			this.statsReporter.setValue(this.readMetric, stats.readCount);
			this.statsReporter.setValue(this.droppedSchedulerMetric, stats.droppedSchedulerCount);
			this.statsReporter.setValue(this.droppedPerfMetric, stats.droppedPerfCount);
			this.statsReporter.setValue(this.perfRateMetric, stats.readRatio());
			this.statsReporter.setValue(this.perfTargetMetric, targetRate);
			this.statsReporter.setValue(this.skipRateMetric, this.skipInterval);
		}
		
		// Adjust our skip interval based on perf ratio vs. targetRate, as long as we don't go outside of the
		// levels we've defined.
		if (stats.readRatio() > targetRate) { // Skip more frames if perf ratio too high.
			if (this.skipInterval < maxSkipInterval) {
				this.skipInterval++;
			}
		} else { // Skip fewer frames if perf ratio is low enough.
			if (this.skipInterval > minSkipInterval) {
				this.skipInterval--;
			}
		}
		
		samples.removeOlderThan(windowMillis);

		return stats;
	}
}
