// Stand-in for Fabric API's TransactionContext: an open transaction that changes can register their undo with.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    /** Runs when this transaction (or an enclosing one) is aborted, newest first. */
    void addRollback(Runnable rollback);

    /** Runs once when the outermost transaction commits; one action per key. */
    void addOuterCommit(Object key, Runnable action);
}
