/*
 * Turns a TvInfo, a name and a PairingStatus into a TvCheckSuccess or a TvCheckFailure. invoke
 * creates a new instance for each call, copies the three values into its fields and runs
 * invokeSuspend at once, so each call works on its own copy.
 */
package app.chat2;

import com.m3u.data.tv.model.TvInfo;

import media.TvCheckFailure;
import media.TvCheckSuccess;

import pairing.PairedDevice;
import pairing.PairingRequest;
import pairing.PairingStatus;

public final class TvCompatibilityCheck extends k9.i_2 implements s9.p_2 {
    public TvInfo info;
    public String name;
    public PairingStatus status;
    public final VipViewModel repository;

    public TvCompatibilityCheck(VipViewModel repository, i9.c_2 completion) {
        super(4, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object tvInfo, Object nameArg, Object statusArg, Object continuation) {
        TvInfo info = (TvInfo) tvInfo;
        String name = (String) nameArg;
        PairingStatus status = (PairingStatus) statusArg;
        i9.c_2 completion = (i9.c_2) continuation;
        TvCompatibilityCheck check = new TvCompatibilityCheck(this.repository, completion);
        check.info = info;
        check.name = name;
        check.status = status;
        return check.invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TvInfo info = this.info;
        String name = this.name;
        PairingStatus status = this.status;
        j9.a_2 suspended = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(result);
        // A missing TvInfo fails at once without touching the repository. connected is true only
        // for PairedDevice or PairingRequest, so a PairingRequest with null info yields
        // TvCheckFailure(name, true).
        if (info == null) {
            boolean connected = (status instanceof PairedDevice) || (status instanceof PairingRequest);
            return new TvCheckFailure(name, connected);
        }
        int version = info.getVersion();
        VipViewModel repository = this.repository;
        // getClass() only checks versionInfo for null; its value plays no part in the decision.
        repository.versionInfo.getClass();
        // only a TV reporting version 155 counts as compatible
        if (version != 155) {
            // setMessage("") runs on both version outcomes, before the result is built.
            repository.setMessage("");
            boolean connected = (status instanceof PairedDevice) || (status instanceof PairingRequest);
            return new TvCheckFailure(name, connected);
        }
        repository.setMessage("");
        return new TvCheckSuccess(info);
    }
}
