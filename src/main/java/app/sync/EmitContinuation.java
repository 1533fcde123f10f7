/*
 * Suspension frame for IndexedCollector.emit that holds the collector, the step label and the last
 * value it was resumed with.
 */
package app.sync;

import app.database.IndexedCollector;

import continuations.ContinuationImpl;

import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
	public final IndexedCollector collector;
	public int label;
	public Object result;

	public EmitContinuation(IndexedCollector indexedCollector, Continuation continuation) {
		super(continuation);
		this.collector = indexedCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit marks the continuation as resumed.
		this.label |= Integer.MIN_VALUE;
		// Re-enters emit with null and this frame, which now carries the resumed result and the
		// flagged label.
		return this.collector.emit(null, this);
	}
}
