package com.talbemex.dms.internal.scheduler;

public class Sample {
	long timestamp;
	long timeMillis;
	final long amount;
	final SampleKind kind;

	public enum SampleKind {
		Buffering,
		Waiting,
		Reading,
		Dropped_Scheduler,
		Dropped_Perf	
	};

	Sample(long amount, SampleKind kind) {
		this.timeMillis = System.currentTimeMillis();
		this.amount = amount;
		this.kind = kind;		
	}
	
	Sample(long timeMillis, long amount, SampleKind kind) {
		this.timestamp = System.currentTimeMillis();
		this.timeMillis = timeMillis;
		this.amount = amount;
		this.kind = kind;
	}

}
