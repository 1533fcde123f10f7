/*
 * Holds the resume state for VipViewModel.checkAdmin, which invokeSuspend re-enters with owner, 0
 * and this object.
 */
package app.chat2;

public final class AdminCheckContinuation extends k9.c_2 {
    public int savedInt;
    public Object result;
    public int label;
    public final VipViewModel owner;

    public AdminCheckContinuation(VipViewModel owner, k9.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return VipViewModel.checkAdmin(this.owner, 0, this);
    }
}
