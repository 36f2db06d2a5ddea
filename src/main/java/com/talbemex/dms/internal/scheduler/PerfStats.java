package com.talbemex.dms.internal.scheduler;

class PerfStats {
	long windowMillis;
	long totalAmount;
	long bufferingMillis;
	long waitingMillis;
	long readMillis;
	int readCount;
	int droppedSchedulerCount;
	int droppedPerfCount;
	String summary;
	
	public PerfStats merge(PerfStats other, boolean deep) {
		if (deep)
			this.windowMillis = other.windowMillis;
		else
			this.windowMillis += other.windowMillis;
		this.totalAmount += other.totalAmount;
		this.bufferingMillis += other.bufferingMillis;
		this.waitingMillis += other.waitingMillis;
		this.readMillis += other.readMillis;
		this.readCount += other.readCount;
		this.droppedSchedulerCount += other.droppedSchedulerCount;
		this.droppedPerfCount += other.droppedPerfCount;
		summary += ", " + other.summary;
		return this;
	}

	float readRatio() {
		if (0 != totalAmount)
			return readMillis / (float)totalAmount;
		else
			return 0;
	}
}
