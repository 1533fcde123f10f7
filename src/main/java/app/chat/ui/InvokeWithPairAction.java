/*
 * Forwards a GameItem's name and url to a two-argument function when invoked, serving as a
 * no-argument action.
 */
package app.chat.ui;

import app.core.Unit;
import app.lambdas.Action;
import app.lambdas.SuspendFunction2;

public final class InvokeWithPairAction implements Action {
    public final SuspendFunction2 action;
    public final int kind;
    public final GameItem pair;

    /**
     * The int only selects a switch case. All five cases, including the default for any other
     * value, make the same call.
     */
    public InvokeWithPairAction(SuspendFunction2 suspendFunction2, GameItem gameItem, int i10) {
        this.kind = i10;
        this.action = suspendFunction2;
        this.pair = gameItem;
    }

    @Override
    public final Object invoke() {
        GameItem gameItem;
        String name;
        switch (this.kind) {
            case 0:
                gameItem = this.pair;
                name = gameItem.name;
                // Name and url are read when the action runs, not at construction; a null pair
                // throws NullPointerException here.
                this.action.invoke(name, gameItem.url);
                return Unit.INSTANCE;
            case 1:
                gameItem = this.pair;
                name = gameItem.name;
                this.action.invoke(name, gameItem.url);
                return Unit.INSTANCE;
            case 2:
                gameItem = this.pair;
                name = gameItem.name;
                this.action.invoke(name, gameItem.url);
                return Unit.INSTANCE;
            case 3:
                gameItem = this.pair;
                name = gameItem.name;
                this.action.invoke(name, gameItem.url);
                return Unit.INSTANCE;
            default:
                gameItem = this.pair;
                name = gameItem.name;
                this.action.invoke(name, gameItem.url);
                return Unit.INSTANCE;
        }
    }
}
