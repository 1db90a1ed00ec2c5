/*
 * Reports upload progress as an int. success stays false unless the two-argument constructor sets
 * it.
 */
package com.garveno.utreeparent.model.eventbus;

public class UploadTaskProgressEvent {

	public int loadingProgress;

	public boolean success;

	public UploadTaskProgressEvent(int progress) {
		this.loadingProgress = progress;
	}

	public UploadTaskProgressEvent(int progress, boolean isSuccess) {
		this.loadingProgress = progress;
		this.success = isSuccess;
	}
}
