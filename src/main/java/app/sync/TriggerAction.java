/*
 * Zero-argument action bound to a SyncViewModel whose caseIndex picks one of two effects: case 0
 * runs the owner's manager and returns whatever run() gives, and any other index launches
 * StartSyncJob in the view model's scope and returns Unit.
 */
package app.sync;

import app.ui.lambda.BuildersKt2;

import androidx.lifecycle.ViewModelKt;

import core.Unit;

import fn.Action;

public final class TriggerAction implements Action {
	public final int caseIndex;
	public final SyncViewModel owner;

	public TriggerAction(SyncViewModel owner, int i) {
		this.caseIndex = i;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
			case 0:
				SyncViewModel syncViewModel = this.owner;
				return syncViewModel.manager.run();
			default:
				SyncViewModel syncViewModel2 = this.owner;
				BuildersKt2.launch(ViewModelKt.getViewModelScope(syncViewModel2), null, null, new StartSyncJob(syncViewModel2, null), 3);
				return Unit.INSTANCE;
		}
	}
}
